/*
 * Callbacks the presenter uses to update the contact screen: progress, messages and contact
 * history.
 */
package pl.rennovel.msc.android.features.main.actions.contact;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface ContactView extends MvpView {

    void showContactProgress();

    void hideContactProgress();

    void showContactError();

    void showContactSuccess();

    void showContactHistory();

    void showEmptyFieldMessage();
}
