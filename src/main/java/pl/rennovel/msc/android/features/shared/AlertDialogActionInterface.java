/*
 * Callback that tells a listener whether a dialog's positive action was chosen.
 */
package pl.rennovel.msc.android.features.shared;

public interface AlertDialogActionInterface {

    void onDialogActionButtonClick(Boolean isPositiveResult);

}
