/*
 * Callbacks the presenter uses to drive the active alarms screen, on top of Mosby's
 * load-content-error view whose data is a cursor. They cover list errors, PIN entry, progress
 * dialogs and cancellation results.
 */
package pl.rennovel.msc.android.features.main.alarm.list;

import android.database.Cursor;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import pl.rennovel.msc.android.dialog.PinInputListener;

public interface ActiveAlarmView extends MvpLceView<Cursor> {
    void showNoContentError();
    void showServerConnectionError();
    void showPinInput(PinInputListener listener);
    void showProcessing();
    void hideProcessing();
    void showNoInternetConnectionError();
    void showServerCommunicationError();
    void showPinRejected();
    void showAlarmCancelling();
    void hideAlarmCancelling();
    void showAlarmNotExistsError();
    void showCancellationSuccessForced();
    void showCancellationSuccessNoForced();
    void showCancellationError();
}
