/*
 * Screen callbacks for relay ordering: showing and hiding progress, the order form, an empty-field
 * warning, an existing order's date and time, success and error.
 */
package pl.rennovel.msc.android.features.main.actions.relayOrder;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface RelayOrderView extends MvpView {

    void showRelayOrderProgress();

    void showRelayOrder();

    void hideRelayOrderProgress();

    void showEmptyFieldMessage();

    void showAlreadyOrdered(String orderDate, String orderTime);

    void showRelayOrderSuccess();

    void showRelayOrderError();
}
