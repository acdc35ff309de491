/*
 * Shows the relays of one property in a list and turns user actions on a relay into update
 * requests for the presenter. When the list is empty or fails to load, a panel is shown that
 * retries when tapped. The property id is read from the fragment arguments in onCreateView, while
 * the adapter, loading and listener setup come from the presenter. Each resume disables the whole
 * view and shows a secure-check dialog, lets the presenter re-enable the view, and then reloads
 * the list. From onCreateView to onDestroyView, a local reload broadcast shows its RELAY_MESSAGE
 * extra as a large toast and reloads the list.
 */
package pl.rennovel.msc.android.features.main.actions.relays;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.dialog.TransmitterStateChangeDialogFragment;
import pl.rennovel.msc.android.dialog.TransmitterStateChangeDialogListener;
import pl.rennovel.msc.android.ui.widget.DividerItemDecoration;
import pl.rennovel.msc.android.utility.BigToast;
import pl.rennovel.msc.lib.features.core.relay.MobileRelayAccountDetails;
import pl.rennovel.msc.lib.features.core.relay.MobileRelayStateEnum;
import pl.rennovel.msc.lib.features.core.relay.MobileTransmitterRelayUpdateDtoV13;

public class RelayListFragment
        extends MvpFragment<RelayListView, RelayListPresenter>
        implements RelayListView {

    /**
     * Argument key for the property id. onCreateView reads it with getLong, which yields 0 when
     * the key is absent.
     */
    public static final String ARG_RELAY_PROPERTY_ID = "pl.rennovel.msc.android.features.main.actions.relays.ARG_RELAY_PROPERTY_ID";
    /**
     * Local broadcast action that reloads the list. The intent must carry a RELAY_MESSAGE extra,
     * which is shown to the user.
     */
    public static final String BROADCAST_RECEIVER_RELOAD_RELAY = "pl.rennovel.msc.android.features.main.actions.relays.ReloadRelay";
    private static final String TAG_PIN_CHANGE_STATE_DIALOG = TransmitterStateChangeDialogFragment.class.getSimpleName();

    @BindView(R.id.relay_recyclerView)
    protected RecyclerView mRelayRecyclerView;
    @BindView(R.id.empty_state_view)
    protected LinearLayout mEmptyView;
    @BindView(R.id.empty_state_view_text)
    protected TextView mEmptyStateViewTextView;

    /**
     * Blocking dialog shown on each resume while the presenter runs its secure check. This
     * fragment never dismisses it itself; it hands the dialog to the presenter.
     */
    private ProgressDialog mSecureProgressDialog;


    /**
     * Non-cancelable dialog shown while the list loads. It is created once per fragment instance
     * and kept across view recreations.
     */
    private ProgressDialog mGettingRelayListProgress;
    /**
     * Account id placed in every relay update request built here.
     */
    private Long mPropertyId;
    /**
     * Held only for outside callers through its getter and setter. The request builders here take
     * the transmitter id from each RelayItem instead.
     */
    private Long mTransmitterId;
    private Unbinder mUnbinder;

    public Long getTransmitterId() {
        return mTransmitterId;
    }

    public void setTransmitterId(Long mTransmitterId) {
        this.mTransmitterId = mTransmitterId;
    }

    @NonNull
    @Override
    public RelayListPresenter createPresenter() {
        // Obtains the presenter from the application component, so the hosting activity's
        // application must be a MySolidApp.
        return ((MySolidApp) getActivity().getApplication()).getMySolidAppComponent().relayListPresenter();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_relay, container, false);
        // Binds the annotated view fields. The Unbinder is kept so onDestroyView can release them.
        mUnbinder = ButterKnife.bind(this, view);
        mPropertyId = getArguments().getLong(ARG_RELAY_PROPERTY_ID);

        // Tapping the empty or error panel retries loading the list for the same property.
        mEmptyView.setOnClickListener(v -> getPresenter().onDownloadRelay(mPropertyId, getContext()));

        // Guarded so a recreated view reuses the existing loading dialog instead of building a
        // second one.
        if (mGettingRelayListProgress == null) {
            mGettingRelayListProgress = new ProgressDialog(getContext());
            mGettingRelayListProgress.setCancelable(false);
            mGettingRelayListProgress.setMessage(getString(R.string.additional_services_getting_relay_progress));
        }

        // Unlike the loading dialog, this one is rebuilt each time a view is created.
        mSecureProgressDialog = new ProgressDialog(getContext());
        mSecureProgressDialog.setMessage(getContext().getString(R.string.checking_secure_view));
        mSecureProgressDialog.setCancelable(false);


        // Paired with the unregister in onDestroyView, so reload broadcasts arrive only while a
        // view exists.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                refreshRelayBroadcastReceiver, new IntentFilter(BROADCAST_RECEIVER_RELOAD_RELAY)
        );


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The adapter is taken from the presenter, which fills it; this fragment only attaches it
        // and sets the layout and dividers.
        mRelayRecyclerView.setAdapter(getPresenter().getRelayRecyclerViewAdapter());
        mRelayRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext());
        mRelayRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Sets the enabled flag on v and, recursively, on every descendant, so buttons nested at any
     * depth are covered. A null v, as getView() returns before a view exists, is ignored.
     */
    private void enableAllButtons(View v, boolean status) {
        if (v == null) {
            return;
        }
        v.setEnabled(status);
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                enableAllButtons(vg.getChildAt(i), status);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The view is disabled and the dialog shown before the presenter's check starts, so
        // nothing can be tapped until the callback re-enables the whole tree.
        enableAllButtons(getView(), false);
        mSecureProgressDialog.show();
        getPresenter().showDialogIfSecured(getActivity(), mSecureProgressDialog, () -> enableAllButtons(getView(), true));
        // Runs on every resume, so returning to the screen downloads fresh relay states and sets
        // up the listeners again.
        initRelayList();
    }

    private void initRelayList() {
        getPresenter().onDownloadRelay(mPropertyId, getContext());
        getPresenter().initializeListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, ButterKnife has cleared the bound view fields, which is why
        // hideEmptyView checks them for null.
        mUnbinder.unbind();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshRelayBroadcastReceiver);
    }

    /**
     * Empty state View
     */
    @Override
    public void doEmptyStateFragment() {
        // Swaps the list for the panel with the no-data text. doErrorView shows the same panel
        // with a connection-error text, and tapping either retries the download.
        mEmptyView.setVisibility(View.VISIBLE);
        mRelayRecyclerView.setVisibility(View.GONE);
        mEmptyStateViewTextView.setText(getString(R.string.no_data_transmitter_available));
    }

    @Override
    public void doErrorView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mRelayRecyclerView.setVisibility(View.GONE);
        mEmptyStateViewTextView.setText(getString(R.string.error_server_connection_tap_to_refresh));
    }

    @Override
    public void hideEmptyView() {
        // Covers calls that arrive after onDestroyView, when the bound views have been cleared.
        if (mEmptyView != null && mRelayRecyclerView != null) {
            mEmptyView.setVisibility(View.GONE);
            mRelayRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showGettingRelayError() {
        Toast.makeText(getContext(), getString(R.string.additional_relay_errorg_getting), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showGettingRelayProgress() {
        if (mGettingRelayListProgress != null) {
            mGettingRelayListProgress.show();
        }
    }

    @Override
    public void hideGettingRelayProgress() {
        if (mGettingRelayListProgress != null) {
            mGettingRelayListProgress.dismiss();
        }
    }

    @Override
    public void showTransmitterStateChangedPinDialog(MobileTransmitterRelayUpdateDtoV13 mobileTransmitterRelayUpdateDto,
                                                     TransmitterStateChangeDialogListener transmitterStateChangeDialogListener) {
        // The PIN dialog carries the prepared update request, and the caller's listener receives
        // the dialog's input.
        TransmitterStateChangeDialogFragment transmitterPinDialogFragment = new TransmitterStateChangeDialogFragment();
        transmitterPinDialogFragment.setmMobileTransmitterRelayUpdateDto(mobileTransmitterRelayUpdateDto);
        transmitterPinDialogFragment.setPinInputListener(transmitterStateChangeDialogListener);
        transmitterPinDialogFragment.show(getFragmentManager(), TAG_PIN_CHANGE_STATE_DIALOG);
    }

    @Override
    public void clickRelayChangeState(RelayItem relayItem, MobileRelayStateEnum requestedState) {
        // Builds a state-change request for this relay under the current property, with
        // requestedState in place of the relay's current state. No icon names are set.
        MobileTransmitterRelayUpdateDtoV13 mobileTransmitterRelayUpdateDto = MobileTransmitterRelayUpdateDtoV13.builder()
                .transmitterId(relayItem.getmTransmitterId())
                .account(MobileRelayAccountDetails.builder().accountId(mPropertyId).build())
                .label(relayItem.getmLabel())
                .relayNumber(relayItem.getmNumber())
                .state(requestedState)
                .build();
        getPresenter().onChangeRelayState(mobileTransmitterRelayUpdateDto, getContext());
    }



    @Override
    public void clickRelayStateChangeTransmitter(RelayItem relayItem, MobileRelayStateEnum requestedState) {

        // Same request as in clickRelayChangeState, but sent through
        // onChangeRelayStateTransmitter, which takes no Context.
        MobileTransmitterRelayUpdateDtoV13 mobileTransmitterRelayUpdateDto = MobileTransmitterRelayUpdateDtoV13
                .builder()
                .transmitterId(relayItem.getmTransmitterId())
                .account(MobileRelayAccountDetails.builder().accountId(mPropertyId).build())
                .label(relayItem.getmLabel())
                .relayNumber(relayItem.getmNumber())
                .state(requestedState)
                .build();
        getPresenter().onChangeRelayStateTransmitter(mobileTransmitterRelayUpdateDto);
    }

    @Override
    public void clickEditLabelTransmitter(RelayItem relayItem, MobileRelayStateEnum requestedState) {
        final EditText etLabel = new EditText(getContext());
        // Prefilled with the current label so the user edits it rather than retyping it.
        etLabel.setText(relayItem.getmLabel());

        // The dialog cannot be dismissed by back or an outside touch, so the user must pick
        // confirm or cancel. Confirm sends the label as typed, even if it is empty or unchanged.
        new AlertDialog.Builder(getContext(), R.style.AppTheme_Light_Dialog)
                .setTitle(R.string.pin_dialog_new_title)
                .setView(etLabel)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm_button_pin_dialog, (dialog, which) -> {
                    String newLabel = etLabel.getText().toString();
                    clickUpdateRelay(relayItem, newLabel);
                })
                .setNegativeButton(R.string.cancel_button_pin_dialog, null)
                .show();
    }

    @Override
    public void clickUpdateRelay(RelayItem relayItem, String label) {
        // Sends a full update that keeps the relay's state and both icons and changes only the
        // label. Both icon types must be non-null, because their names are read here.
        MobileTransmitterRelayUpdateDtoV13 mobileTransmitterRelayUpdateDto = MobileTransmitterRelayUpdateDtoV13.builder()
                .transmitterId(relayItem.getmTransmitterId())
                .label(label)
                .account(MobileRelayAccountDetails.builder().accountId(mPropertyId).build())
                .relayNumber(relayItem.getmNumber())
                .state(relayItem.getmState())
                .iconName(relayItem.getRelayIconType().name())
                .iconNameOff(relayItem.getRelayIconTypeOff().name())
                .build();
        getPresenter().onUpdateRelayInfo(mobileTransmitterRelayUpdateDto, getContext());
    }

    @Override
    public void openDialogChangeName(RelayItem relayItem) {
        // Leaves building the rename dialog to the presenter, which gets the relay and a Context.
        getPresenter().onOpenChangeDialogRelayName(getContext(), relayItem);
    }

    @Override
    public void showChangeStateSuccess() {
        BigToast.makeText(getContext(), getContext().getString(R.string.relay_change_state_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showChangeNameSuccess() {
        BigToast.makeText(getContext(), getContext().getString(R.string.relay_update_info_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showChangeStateError() {
        BigToast.makeText(getContext(), getContext().getString(R.string.relay_change_state_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showChangeNameError() {
        BigToast.makeText(getContext(), getContext().getString(R.string.relay_update_info_error), Toast.LENGTH_SHORT).show();
    }

    private final BroadcastReceiver refreshRelayBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {

            // Reads the RELAY_MESSAGE extra, shows it as a large toast, then reloads the list for
            // the current property.
            Object message = intent.getExtras().get("RELAY_MESSAGE");
            showToast(getContext(), message.toString());
            getPresenter().onDownloadRelay(mPropertyId, getContext());
        }
    };

    /**
     * Enlarges the whole text to 1.5 times normal size with a span covering every character, then
     * shows it as a long toast.
     */
    public static void showToast(Context context, String text) {
        SpannableStringBuilder spanText = new SpannableStringBuilder(text);
        spanText.setSpan(new RelativeSizeSpan(1.5f), 0, text.length(), 0);
        Toast.makeText(context, spanText, Toast.LENGTH_LONG).show();
    }
}
