/*
 * Callbacks the presenter uses to report event history loading, its end, completion and empty
 * state.
 */
package pl.rennovel.msc.android.features.main.actions.eventHistory;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface EventHistoryView extends MvpView {

    void doLoadedAllItems();

    void doEmptyStateFragment();

    void noMoreDataToLoad();

    void showLoadingInProgress();

    void hideLoadingInProgress();
}
