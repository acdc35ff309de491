/*
 * Callbacks the presenter uses to drive the screen: the progress dialog, the error toast, and
 * switching between the list and the empty or error panel.
 */
package pl.rennovel.msc.android.features.main.actions.contact.contactsHistory;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface ContactHistoryView extends MvpView {

    void showGettingOrderedServicesHistoryProgress();

    void hideGettingOrderedServicesHistoryProgress();

    void showGettingOrderedServicesError();

    void doEmptyStateFragment();

    void doErrorView();

    void hideEmptyView();
}
