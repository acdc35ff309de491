/*
 * Screen contract the presenter drives: showing each section, dialogs, progress and errors, the
 * signed-out result, the user's email and hiding the app. The close() used on the update path
 * comes from CloseableMvpView or a type above it.
 */
package pl.rennovel.msc.android.features.main;

import pl.rennovel.msc.android.features.shared.CloseableMvpView;

public interface MainView extends CloseableMvpView {

    void showPushNotAvailableMessage();

    void showSecurityActivity();

    void showCameras();

    void showAmberView();

    void showAlarmReport();

    void showAlarmList();

    void showProperties();

    void showSettings();

    void showChangePassword();

    void showPushNotAvailabePushNotification();

    void showSignOutConfirmation();

    void showProgressDialog();

    void hideProgressDialog();

    void signedOut();

    void setUserEmail(String email);

    void showDoubleBackButtonMessage();

    void showErrorMessage(int titleResId, int contentResId);

    void showRateDialog();

    void hide();
}
