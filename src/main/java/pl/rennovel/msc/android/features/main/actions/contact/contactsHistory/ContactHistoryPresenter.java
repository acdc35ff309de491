/*
 * Contract the fragment uses to start a download of a property's contact history and to get the
 * adapter that the presenter fills.
 */
package pl.rennovel.msc.android.features.main.actions.contact.contactsHistory;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface ContactHistoryPresenter extends MvpPresenter<ContactHistoryView> {

    void onDownloadHistoryContacts(long propertyId);

    ContactHistoryRecyclerViewAdapter getHistoryContactsRecyclerViewAdapter();
}
