/*
 * Static helper that builds a RateAppDialog by passing its resource ids and two button actions
 * unchanged to RateAppDialog.newInstance; the private constructor keeps it from being
 * instantiated.
 */
package pl.rennovel.msc.android.dialog;

public class CustomDialogFactory {

    private CustomDialogFactory(){}

    public static RateAppDialog makeRateAppDialog(int titleResourceId, int messageResourceId, int dismissButtonTextResourceId, int acceptButtonTextResourceId,
                                                  RateAppDialog.ButtonDialogAction dismissAction, RateAppDialog.ButtonDialogAction acceptAction){
        return RateAppDialog.newInstance(titleResourceId, messageResourceId, dismissButtonTextResourceId,
                acceptButtonTextResourceId, dismissAction, acceptAction);
    }

}
