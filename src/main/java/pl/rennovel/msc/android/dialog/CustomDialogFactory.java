package pl.rennovel.msc.android.dialog;

public class CustomDialogFactory {

    private CustomDialogFactory(){}

    public static RateAppDialog makeRateAppDialog(int layoutId, int titleResourceId, int dismissButtonTextResourceId, int acceptButtonTextResourceId,
                                                  RateAppDialog.ButtonDialogAction dismissAction, RateAppDialog.ButtonDialogAction acceptAction){
        return RateAppDialog.newInstance(layoutId, titleResourceId, dismissButtonTextResourceId,
                acceptButtonTextResourceId, dismissAction, acceptAction);
    }

}
