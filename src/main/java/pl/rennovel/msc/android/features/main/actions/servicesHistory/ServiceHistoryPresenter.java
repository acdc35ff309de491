/*
 * Contract for the history presenter: exposes its list adapter and starts a download for one
 * property id.
 */
package pl.rennovel.msc.android.features.main.actions.servicesHistory;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface ServiceHistoryPresenter extends MvpPresenter<ServiceHistoryView> {
    ServiceHistoryRecyclerViewAdapter getOrderedServicesRecyclerViewAdapter();

    void onDownloadOrderedServices(long propertyId);
}
