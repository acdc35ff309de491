/*
 * Actions the registration screen calls on its presenter: submitting the form and supplying the
 * current server label.
 */
package pl.rennovel.msc.android.features.registration;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface RegistrationPresenter extends MvpPresenter<RegistrationView> {

    void submitClicked(String clientSymbol, String name, String surname, String phone, String address,  String email, String reEmail);

    String getActualServer();

    void setActualServerTextView();

}
