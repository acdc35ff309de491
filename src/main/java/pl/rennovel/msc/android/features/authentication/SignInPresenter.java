/*
 * Contract for the sign-in screen's presenter, attached to a SignInView: form and
 * stored-credential sign-in, password reset, server choice and key handling.
 */
package pl.rennovel.msc.android.features.authentication;

import android.app.ProgressDialog;
import android.view.KeyEvent;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface SignInPresenter extends MvpPresenter<SignInView> {

    void doSignIn(String email, String password, String deviceId);

    void doSignInUsingStoredCredentials();

    void doResetPassword(ProgressDialog dialog);

    void goToServerChoice();

    void removeServerFromPreferences();

    String getActualServer();

    boolean keyDownPressed(int keyCode, KeyEvent event);
}
