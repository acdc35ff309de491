/*
 * Operations a presenter drives on the amber timer screen: PIN entry and rejection, processing and
 * alarm-cancelling indicators, network and server errors, cancellation, expiry and finish
 * outcomes, a counter set from an initial and a remaining Joda-Time duration, and disposition
 * acceptance.
 */
package pl.rennovel.msc.android.features.main.amber;

import org.joda.time.Duration;

import pl.rennovel.msc.android.dialog.PinInputListener;
import pl.rennovel.msc.android.features.shared.CloseableMvpView;

public interface AmberTimerView extends CloseableMvpView {
    void showPinInput(PinInputListener pinInputListener);

    void showPinRejected();

    void showProcessing();

    void hideProcessing();

    void showNoInternetConnectionError();

    void showServerCommunicationError();

    void amberCancelled();

    void showAmberCancellationError();

    void showAlarmCancelling();

    void hideAlarmCancelling();

    void amberExpired();

    void amberFinished();

    void startCounter(Duration initialDuration, Duration remainingDuration);

    void stopCounter();

    void dispositionAccepted();
}
