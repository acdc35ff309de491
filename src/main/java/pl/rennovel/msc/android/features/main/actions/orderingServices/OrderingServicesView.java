/*
 * Declares the callbacks a presenter uses to drive the ordering-services screen: progress, success
 * and error states for placing orders and loading service types, plus empty, error and history
 * views.
 */
package pl.rennovel.msc.android.features.main.actions.orderingServices;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface OrderingServicesView extends MvpView {
    void showOrderingServiceProgress();
    void hideOrderingServiceProgress();
    void showOrderingServiceSuccess();
    void showGettingTypesProgress();
    void hideGettingTypesProgress();
    void showGettingTypesError();
    void showEmptyFieldMessage();
    void showOrderingServicesHistory();
    void showOrderingServiceError();
    void doEmptyStateFragment();
    public void doErrorStateView();
    void hideEmptyView();
}
