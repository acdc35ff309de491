/*
 * Declares the MVP view callbacks for service history: showing and hiding progress, reporting
 * errors, and switching among empty, error and content states.
 */
package pl.rennovel.msc.android.features.main.actions.servicesHistory;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface ServiceHistoryView extends MvpView {

    void showGettingOrderedServicesHistoryProgress();

    void hideGettingOrderedServicesHistoryProgress();

    void showGettingOrderedServicesError();

    void doEmptyStateFragment();

    void doErrorView();

    void hideEmptyView();

}
