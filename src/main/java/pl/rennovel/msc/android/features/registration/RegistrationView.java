/*
 * Operations the registration presenter calls on its screen: dialogs, toasts, navigation, form
 * reset, connectivity check, and the address field's visibility, which serves as the request mode.
 */
package pl.rennovel.msc.android.features.registration;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface RegistrationView extends MvpView {

    void showProgressDialog();

    void hideProgressDialog();

    void navigateToLoginActivity();

    void navigateToLoginActivityFillEmail(String email);

    void showAddress(boolean isVisible);

    boolean getShowAddress();

    void clearData();

    void showInfo(int message);

    void showInfoDialog(int header, int message);

    boolean checkInternet();

    void setActualServerTextView();
}
