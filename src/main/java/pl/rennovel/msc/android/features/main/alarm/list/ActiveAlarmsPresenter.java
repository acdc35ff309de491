/*
 * Contract the active alarms fragment calls into. It covers loading with or without forcing and
 * the network service passed to the list adapter. It also covers the secure-view check, which
 * takes a callback to run after access is checked, plus row cancel clicks and the current cursor,
 * which may be absent.
 */
package pl.rennovel.msc.android.features.main.alarm.list;

import android.app.ProgressDialog;
import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import com.github.dmstocking.optional.java.util.Optional;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;

public interface ActiveAlarmsPresenter extends MvpPresenter<ActiveAlarmView> {
    void loadActiveAlarms(boolean forceUpdate);
    NetworkService getNetworkService();
    void showDialogIfSecured(FragmentActivity fragmentActivity, ProgressDialog secureProgressDialog, SecureViewPinInputListener.AfterCheckAccessToView afterCheckAccessToView);
    void onCancelAlarmClick(ActiveAlarmItem activeAlarmItem);
    Optional<Cursor> getCursor();
}
