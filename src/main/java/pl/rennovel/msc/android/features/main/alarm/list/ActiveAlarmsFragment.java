/*
 * Shows the active alarms as a swipe-to-refresh list and acts as the Mosby load-content-error view
 * paired with ActiveAlarmsPresenter. Loading is requested through the presenter, which hands a
 * cursor back through setData, and one adapter is reused across reloads. Each resume locks every
 * view behind a secure-view check, reloads the list and clears notifications for stored events.
 * Cancel clicks from rows go to the presenter, which drives the PIN dialog, progress dialogs and
 * result toasts through the view callbacks.
 */
package pl.rennovel.msc.android.features.main.alarm.list;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceFragment;

import java.util.Set;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.data.dao.AlarmEventDao;
import pl.rennovel.msc.android.dialog.CancellationMessageDialogFragment;
import pl.rennovel.msc.android.dialog.PinInputDialogFragment;
import pl.rennovel.msc.android.dialog.PinInputListener;
import pl.rennovel.msc.android.utility.BigToast;
import pl.rennovel.msc.android.utility.NotificationUtils;
import pl.rennovel.msc.android.utility.support.v4.FragmentManagerUtils;

public class ActiveAlarmsFragment extends MvpLceFragment<SwipeRefreshLayout, Cursor, ActiveAlarmView, ActiveAlarmsPresenter> implements
        SwipeRefreshLayout.OnRefreshListener,
        ActiveAlarmView,
        ActiveAlarmCursorRecyclerViewAdapter.OnCancelAlarmButtonClick {

    /**
     * Created in onCreateView and shown on each resume. It cannot be cancelled, so the screen
     * stays blocked until the presenter's check calls back.
     */
    private ProgressDialog mSecureProgressDialog;
    /**
     * This dialog and the cancelling one are both built in onCreate, so their show and hide calls
     * need only onCreate to have run, not the view.
     */
    private ProgressDialog mProcessingProgressDialog;
    private ProgressDialog mCancellingProgressDialog;
    private static final String TAG_CANCELLATION_MESSAGE = CancellationMessageDialogFragment.class.getSimpleName();
    private static final String TAG_PIN_INPUT = PinInputDialogFragment.class.getSimpleName();
    private Unbinder mUnbinder;
    private PinInputDialogFragment mPinInputDialogFragment;

    @BindView(R.id.recyclerView) protected RecyclerView mRecyclerView;

    /**
     * Created lazily once and reused for every PIN prompt.
     */
    public PinInputDialogFragment getPinInputDialogFragment() {
        if (mPinInputDialogFragment == null) {
            mPinInputDialogFragment = new PinInputDialogFragment();
        }
        return mPinInputDialogFragment;
    }

    @Override
    public ActiveAlarmsPresenter createPresenter() {
        // Needs the hosting activity's application to be MySolidApp, since the presenter comes
        // from its component.
        return ((MySolidApp) getActivity().getApplication()).getMySolidAppComponent().activeAlarmPresenter();
    }

    @Override
    public void showPinInput(PinInputListener pinInputListener) {
        getPinInputDialogFragment().show(getFragmentManager(), TAG_PIN_INPUT, pinInputListener);
    }

    @Override
    public void showCancellationSuccessForced() {
        DialogFragment cancellationDialog = CancellationMessageDialogFragment.newInstance(true);
        cancellationDialog.show(getFragmentManager(), TAG_CANCELLATION_MESSAGE);
    }

    @Override
    public void showCancellationSuccessNoForced() {
        DialogFragment cancellationDialog = CancellationMessageDialogFragment.newInstance(false);
        cancellationDialog.show(getFragmentManager(), TAG_CANCELLATION_MESSAGE);
    }

    @Override
    public void showCancellationError() {
        BigToast.makeText(getContext(), R.string.error_cancelling_alarm_failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProcessing() {
        mProcessingProgressDialog.show();
    }

    @Override
    public void hideProcessing() {
        mProcessingProgressDialog.dismiss();
    }

    @Override
    public void showAlarmCancelling() {
        mCancellingProgressDialog.show();
    }

    @Override
    public void hideAlarmCancelling() {
        mCancellingProgressDialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active_alarms, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setHasFixedSize(true);
        mSecureProgressDialog = new ProgressDialog(getContext());
        mSecureProgressDialog.setMessage(getContext().getString(R.string.checking_secure_view));
        mSecureProgressDialog.setCancelable(false);

        return view;
    }

    /**
     * Enables or disables every view in the tree, not only buttons, working depth-first through
     * each ViewGroup. A null view is ignored.
     */
    private void enableAllButtons(View v, boolean enabled) {
        if (v != null) {
            v.setEnabled(enabled);
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    enableAllButtons(vg.getChildAt(i), enabled);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView toolbarTitle = getActivity().findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.list_of_alarms_header);

        // contentView is the SwipeRefreshLayout from the base class; registering here makes a pull
        // gesture call onRefresh.
        contentView.setOnRefreshListener(this);
    }

    /**
     * Marker exceptions that carry no data; getErrorMessage picks a message by their type.
     */
    private class NoContentException extends Exception {
    }

    private class ServerConnectionException extends Exception {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    /**
     * Any other throwable maps to the generic server communication message.
     */
    @Override
    protected String getErrorMessage(final Throwable e, final boolean pullToRefresh) {
        if (e instanceof NoContentException) {
            return getString(R.string.info_no_alarms_tap_to_refresh);
        }
        if (e instanceof ServerConnectionException) {
            return getString(R.string.error_server_connection_tap_to_refresh);
        }

        return getString(R.string.error_server_communication_failure);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views are disabled and the blocking dialog shown before the check starts. The callback
        // re-enables the tree, reading getView() again at that later moment.
        enableAllButtons(getView(), false);
        mSecureProgressDialog.show();
        getPresenter().showDialogIfSecured(getActivity(), mSecureProgressDialog, () -> enableAllButtons(getView(), true));
        // A normal load, unlike pull-to-refresh, which forces one.
        loadData(false);
        // Clears the notification for every event id stored locally.
        Set<Integer> eventIdsList = new AlarmEventDao().findAllEventIds();
        NotificationUtils.cancelByIds(getContext(), eventIdsList);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProcessingProgressDialog = new ProgressDialog(getContext());
        mProcessingProgressDialog.setCancelable(false);
        mProcessingProgressDialog.setMessage(getString(R.string.label_processing));

        mCancellingProgressDialog = new ProgressDialog(getContext());
        mCancellingProgressDialog.setCancelable(false);
        mCancellingProgressDialog.setMessage(getString(R.string.progress_cancelling_alarm));
    }

    @Override
    public void showContent() {
        super.showContent();
        // Content, light error and full error each stop the refresh spinner, so it never keeps
        // spinning after a result.
        contentView.setRefreshing(false);
    }

    @Override
    protected void showLightError(String msg) {
        super.showLightError(msg);
        contentView.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onPause() {
        // Dismisses every open dialog before pausing. The next onResume starts the secure check
        // again.
        FragmentManagerUtils.dismissAllDialogs(getFragmentManager());
        super.onPause();
    }

    @Override
    public void showNoInternetConnectionError() {
        BigToast.makeText(getContext(), R.string.label_no_internet_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showServerCommunicationError() {
        BigToast.makeText(getContext(), R.string.error_server_communication_failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPinRejected() {
        BigToast.makeText(getContext(), R.string.pin_has_been_rejected, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNoContentError() {
        showError(new NoContentException(), false);
    }

    @Override
    public void showServerConnectionError() {
        showError(new ServerConnectionException(), false);
    }

    @Override
    public void showAlarmNotExistsError() {
        BigToast.makeText(getContext(), R.string.error_cancelling_alarm_failure_alarm_not_exists, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setData(Cursor cursor) {
        // If an adapter of this type is already set, only its cursor is swapped. The first call
        // creates the adapter with the presenter's network service and registers this fragment for
        // cancel clicks.
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != null && adapter instanceof ActiveAlarmCursorRecyclerViewAdapter) {
            ((ActiveAlarmCursorRecyclerViewAdapter) adapter).changeCursor(cursor);
        } else {
            ActiveAlarmCursorRecyclerViewAdapter activeAlarmCursorRecyclerViewAdapter =
                    new ActiveAlarmCursorRecyclerViewAdapter(getContext(), cursor, getPresenter().getNetworkService());
            activeAlarmCursorRecyclerViewAdapter.setOnCancelAlarmButtonClick(this);
            mRecyclerView.setAdapter(activeAlarmCursorRecyclerViewAdapter);
        }
    }

    @Override
    public void loadData(boolean force) {
        getPresenter().loadActiveAlarms(force);
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared straight after the request, without waiting for the load to
        // finish.
        loadData(true);
        contentView.setRefreshing(false);
    }

    @Override
    public void onClick(ActiveAlarmItem activeAlarmItem) {
        // Row cancel clicks pass straight to the presenter together with the tapped item.
        getPresenter().onCancelAlarmClick(activeAlarmItem);
    }
}
