/*
 * Defines the contract the fragment calls. The presenter supplies the list adapter, runs the
 * already-ordered check, builds the order form and routes the PIN-secured access check.
 */
package pl.rennovel.msc.android.features.main.actions.relayOrder;

import android.app.Application;
import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;

public interface RelayOrderPresenter extends MvpPresenter<RelayOrderView> {
    RelayOrderRecyclerViewAdapter getRelayOrderRecyclerViewAdapter();

    void onInitRelayOrder(String propertyName, long propertyId);

    void checkIfAlreadyOrdered(long propertyId);

    /**
     * Must be called before an order is sent, because the stored id becomes the request's account
     * id.
     */
    void setPropertyId(long mPropertyId);

    Application getApplication();

    void showDialogIfSecured(FragmentActivity activity, ProgressDialog secureProgress, SecureViewPinInputListener.AfterCheckAccessToView listener);
}
