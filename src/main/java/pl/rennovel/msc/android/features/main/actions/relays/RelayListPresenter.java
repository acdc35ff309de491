/*
 * Declares the presenter side of the relay list screen: it hands out the list adapter, loads an
 * account's relays and sends relay state and info changes to the server, with PIN-gated paths for
 * transmitter changes and for opening the screen.
 */
package pl.rennovel.msc.android.features.main.actions.relays;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;
import pl.rennovel.msc.lib.features.core.relay.MobileTransmitterRelayUpdateDtoV13;

public interface RelayListPresenter extends MvpPresenter<RelayListView> {
    RelayListRecyclerViewAdapter getRelayRecyclerViewAdapter();

    /**
     * In RelayListPresenterImpl this must run before onChangeRelayStateTransmitter, which passes
     * on the listener created here.
     */
    void initializeListeners();

    void onChangeRelayStateTransmitter(MobileTransmitterRelayUpdateDtoV13 mMobileTransmitterRelayUpdateDto);

    void onDownloadRelay(long accountId, Context context);

    void onChangeRelayState(MobileTransmitterRelayUpdateDtoV13 mobileTransmitterRelayUpdateDto, Context context);

    void onOpenChangeDialogRelayName(Context context, RelayItem relayItem);

    void onUpdateRelayInfo(MobileTransmitterRelayUpdateDtoV13 mobileTransmitterRelayUpdateDto, Context context);

    void showDialogIfSecured(FragmentActivity activity, ProgressDialog progressDialog, SecureViewPinInputListener.AfterCheckAccessToView afterCheckAccessToView);
}
