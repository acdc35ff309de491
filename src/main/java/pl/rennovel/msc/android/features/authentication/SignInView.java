/*
 * Operations the sign-in presenter calls on its screen: field errors, toasts, a message for each
 * sign-in failure, a reset-password dialog whose listener receives the entered email, filling the
 * fields, a loading state and navigation to server choice.
 */
package pl.rennovel.msc.android.features.authentication;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import pl.rennovel.msc.android.dialog.ResetPasswordDialogListener;

public interface SignInView extends MvpView {

  void showEmailError();

  void showPasswordError();

  /**
   * stringId is a string resource id, for example R.string.reset_password_error.
   */
  void showToast(int stringId);

  void showResetPasswordDialog(ResetPasswordDialogListener resetPasswordListener);

  void setEmailField(String email);

  void setEmailPassedFromRegistration();

  void setPasswordField(String password);

  void signInSuccessful();

  void showBadCredentialsError();

  void showCorrectEmailIncorrectPassword();

  void showDeviceNotAuthorizedWarning();

  void showRequiresPermissionToReadImeiWarning();

  void showDeviceBlockedError();

  /**
   * The presenter passes the lock time in whole minutes, rounded up from milliseconds.
   */
  void showLoginLockedError(Long lockTime);

  void showServerUnavailableError();

  void showNetworkTimeoutError();

  void showNetworkUnknownError();

  void showNoInternetConnectionError();

  void showLoading();

  void goToServerChoice();

  void setActualServerTextView();

}
