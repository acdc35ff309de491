/*
 * Callbacks the change-password presenter uses: a connectivity check that gates the request,
 * progress show and hide around the request, and a toast, info dialog or navigation to report the
 * result.
 */
package pl.rennovel.msc.android.features.main.changePassword;

import androidx.annotation.StringRes;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface ChangePasswordView extends MvpView {
    boolean checkInternet();

    void showProgressDialog();

    void hideProgressDialog();

    void showToast(@StringRes int msgID);

    void showInfoDialog(@StringRes int titleId, @StringRes int msgId);

    void showSecurityActivity();
}
