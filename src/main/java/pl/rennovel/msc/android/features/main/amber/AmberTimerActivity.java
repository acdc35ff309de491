/*
 * Shows the countdown of an active amber alarm and lets the user cancel it, serving as the view
 * for AmberTimerPresenter. The lifecycle drives the counter: onStart asks the presenter to start
 * it, onStop asks it to stop, and the CircularTimer calls getText on each tick, where a zero
 * remainder tells the presenter the countdown ended. The outcomes cancelled, finished, expired and
 * disposition accepted each open MainActivity with a fade transition and finish this activity. Two
 * non-cancellable progress dialogs are created once in onContentChanged and are shown or dismissed
 * when the presenter asks.
 */
package pl.rennovel.msc.android.features.main.amber;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import org.joda.time.Duration;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.dialog.PinInputDialogFragment;
import pl.rennovel.msc.android.dialog.PinInputListener;
import pl.rennovel.msc.android.features.main.MainActivity;
import pl.rennovel.msc.android.features.shared.BaseMvpActivity;
import pl.rennovel.msc.android.ui.widget.CircularTimer;
import pl.rennovel.msc.android.utility.BigToast;

public final class AmberTimerActivity extends BaseMvpActivity<AmberTimerView, AmberTimerPresenter> implements AmberTimerView, CircularTimer.OnTickListener {

    private static final String TAG_PIN_INPUT_DIALOG = PinInputDialogFragment.class.getSimpleName();

    @BindView(R.id.amberCircularTimer)
    protected CircularTimer mCircularTimer;

    @BindView(R.id.cancelAmberButton)
    protected Button mCancelAmberButton;

    private ProgressDialog mProcessingDialog;
    private ProgressDialog mCancellingProgressDialog;

    @OnClick(R.id.cancelAmberButton)
    protected void onCancelAmberClicked() {
        // The click only forwards to the presenter, which decides whether to ask for a PIN, report
        // missing connectivity or send the cancel request.
        getPresenter().doCancelAmber();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // setContentView in onCreate triggers this callback, so the layout views exist here and
        // can be bound before the tick listener is attached below.
        ButterKnife.bind(this);

        mCircularTimer.setOnTickListener(this);

        // The null checks stop the dialogs being rebuilt if the content changes again, so show and
        // dismiss always act on the same dialog instances.
        if (mProcessingDialog == null) {
            mProcessingDialog = new ProgressDialog(this);
            mProcessingDialog.setCancelable(false);
            mProcessingDialog.setMessage(
                    getString(R.string.label_processing));
        }

        if (mCancellingProgressDialog == null) {
            mCancellingProgressDialog = new ProgressDialog(this);
            mCancellingProgressDialog.setCancelable(false);
            mCancellingProgressDialog.setMessage(
                    getString(R.string.progress_cancelling_alarm));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each time the activity becomes visible the presenter rereads the stored amber state and
        // restarts the counter; if no amber is active it routes to amberFinished instead.
        getPresenter().doStartCounter();
    }

    @Override
    protected void onStop() {
        // The counter is stopped before the superclass call, so ticks stop while the activity is
        // hidden.
        getPresenter().doStopCounter();
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_amber);
    }

    /**
     * Creates a new presenter instance.
     *
     * @return The {@link AmberTimerPresenter}
     */
    @Override
    public AmberTimerPresenter createPresenter() {
        // The presenter comes from the application's component, so its dependencies are supplied
        // there and not by this activity.
        return ((MySolidApp) getApplication()).getMySolidAppComponent().amberTimerPresenter();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this activity; the whole task moves to the background, so the
        // countdown screen remains and returns when the task is brought forward.
        moveTaskToBack(true);
    }

    @Override
    public void showAmberCancellationError() {
        // The processing dialog is not cancellable, so it is dismissed first or the error toast
        // would appear behind a blocking dialog.
        hideProcessing();

        BigToast.makeText(this, R.string.error_server_communication_failure_amber_has_not_been_cancelled,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void amberCancelled() {
        hideProcessing();

        BigToast.makeText(this, R.string.info_message_amber_alarm_cancelled_successfully,
                Toast.LENGTH_LONG).show();

        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public void amberFinished() {
        // Unlike amberCancelled and amberExpired, this path does not dismiss the processing dialog
        // before finishing.
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public void amberExpired() {
        hideProcessing();

        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public void dispositionAccepted() {
        BigToast.makeText(this, R.string.label_alarm_dispatching_accepted, Toast.LENGTH_LONG).show();

        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public void showPinInput(PinInputListener listener) {
        PinInputDialogFragment pinInputDialogFragment = new PinInputDialogFragment();
        pinInputDialogFragment.setPinInputListener(listener);
        pinInputDialogFragment.show(getSupportFragmentManager(), TAG_PIN_INPUT_DIALOG);
    }

    @Override
    public void showNoInternetConnectionError() {
        BigToast.makeText(this, R.string.label_no_internet_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startCounter(Duration initialDuration, Duration remainingDuration) {
        // The timer receives elapsed time, not remaining time: an initial 600 s with 420 s
        // remaining gives 180 s, which is passed together with the 600 s total.
        Duration counterDuration = initialDuration.minus(remainingDuration);
        mCircularTimer.start(counterDuration, initialDuration);
    }

    @Override
    public void stopCounter() {
        mCircularTimer.stop();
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
    public void showPinRejected() {
        BigToast.makeText(this, R.string.pin_has_been_rejected, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showServerCommunicationError() {
        BigToast.makeText(this, R.string.error_server_communication_failure,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getText(long millisUntilFinished) {
        Duration remainingDuration = new Duration(millisUntilFinished);

        long minutes = remainingDuration.getStandardMinutes();
        long seconds = remainingDuration.getStandardSeconds() - 60 * minutes;

        // Only an exact 0 ms remainder notifies the presenter, which clears the stored amber and
        // then calls amberFinished.
        if (millisUntilFinished == 0) {
            getPresenter().onCountDownFinished();
        }

        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    @Override
    public void showProcessing() {
        mProcessingDialog.show();
    }

    @Override
    public void hideProcessing() {
        mProcessingDialog.dismiss();
    }

    @Override
    public void close() {
        // Unlike the outcome callbacks, this finishes without opening MainActivity.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }
}
