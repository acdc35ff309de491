/*
 * Screen where the user manages PIN security: which app views need a PIN, whether reporting or
 * cancelling an action needs one, the maximum number of incorrect PIN attempts, and PIN change,
 * PIN reset and password change. It is the passive side of an MVP pair. Clicks and switch changes
 * are forwarded to the presenter, and the presenter calls the view methods back to fill controls,
 * open dialogs, show progress and toasts, or leave the screen. The layout is inflated and data
 * requested in onCreate, listeners are attached in onStart, the attempt count is saved in onStop,
 * and the presenter is initialized again on every onResume.
 */
package pl.rennovel.msc.android.features.main.pinSettings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.dialog.PinChangeDialogFragment;
import pl.rennovel.msc.android.dialog.PinChangeDialogListener;
import pl.rennovel.msc.android.dialog.PinInputDialogFragment;
import pl.rennovel.msc.android.dialog.PinInputListener;
import pl.rennovel.msc.android.dialog.PinResetDialogFragment;
import pl.rennovel.msc.android.dialog.PinResetDialogListener;
import pl.rennovel.msc.android.features.main.MainActivity;
import pl.rennovel.msc.android.features.shared.BaseMvpActivity;
import pl.rennovel.msc.android.ui.widget.Switch;
import pl.rennovel.msc.android.utility.BigToast;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionDtoV1;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;

public class PinSettingsActivity extends BaseMvpActivity<PinSettingsView, PinSettingsPresenter> implements PinSettingsView {
    /**
     * Fragment-manager tags used when each dialog is shown, one per dialog class.
     */
    private static final String TAG_PIN_CHANGE_DIALOG = PinChangeDialogFragment.class.getSimpleName();
    private static final String TAG_PIN_RESET_DIALOG = PinResetDialogFragment.class.getSimpleName();
    private static final String TAG_PIN_INPUT_DIALOG = PinInputDialogFragment.class.getSimpleName();
    /**
     * These two bounds are used only to push the seek bar to two different values before the real
     * one is set in setMaxPinIncorrectAttempts; the bar's actual range comes from
     * setMaxPinIncorrectAttemptsRange.
     */
    private static final int MIN_PIN_PROGRESS_BAR_VALUE = 1;
    private static final int MAX_PIN_PROGRESS_BAR_VALUE = 3;
    @BindView(R.id.switch_report_action_pin_enabled)
    protected Switch mReportActionPinSwitch;
    @BindView(R.id.text_max_incorrect_pin_attempts)
    protected TextView mMaxPinIncorrectAttemptsLabel;
    @BindView(R.id.seekbar_max_pin_incorrect_attempts)
    protected DiscreteSeekBar mMaxPinIncorrectAttemptsSeekBar;
    @BindView(R.id.switch_cancel_action_pin_enabled)
    protected Switch mCancelActionPinSwitch;
    @BindView(R.id.button_reset_pin)
    protected LinearLayout mResetPinButton;
    @BindView(R.id.button_change_pin)
    protected LinearLayout mChangePinButton;
    @BindView(R.id.pin_secured_layout)
    protected LinearLayout mPinSecuredLayout;
    @BindView(R.id.button_change_password)
    protected LinearLayout mButtonChangePassword;
    /**
     * Links each PIN-secured view action to its switch. It is filled in onCreate, used in onStart
     * to attach listeners, and read by setSwitchValue to show the presenter's data.
     */
    protected Map<PinSecuredActionsEnumV1, Switch> mSecureViewSwitchMap;
    /**
     * Both dialogs are created once in onContentChanged and reused by the show and hide methods.
     * They are not cancelable, so the user cannot close them while work is running.
     */
    private ProgressDialog mPinVerificationProgress;
    private ProgressDialog mProcessingDialog;

    @Override
    public PinSettingsPresenter createPresenter() {
        // The presenter comes from the application's dependency component rather than being
        // constructed here.
        return ((MySolidApp) getApplication()).getMySolidAppComponent().pinSettingsPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_settings);
        // Asks the presenter for the secured-view state and the PIN settings; results come back
        // through setSwitchValue and the setters further down.
        getPresenter().getSecuredViews(this);
        getPresenter().getPinSettings();
        initSecureViewSwitchMap();

        Toolbar toolbar = findViewById(R.id.toolbar_security);
        setSupportActionBar(toolbar);
        toolbar.computeScroll();
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        getSupportActionBar().setTitle(R.string.back);
        // The toolbar arrow goes through the presenter, the same as the hardware back button.
        toolbar.setNavigationOnClickListener(v -> getPresenter().onBackPressed());
        TextView toolbarTitle = findViewById(R.id.toolbar_title_security);
        toolbarTitle.setText(R.string.security_settings_header);
    }

    /**
     * Builds thirteen entries, one per secured view action, each paired with the switch that has
     * the given id.
     */
    private void initSecureViewSwitchMap() {
        mSecureViewSwitchMap = new HashMap<>();
        putIntoSecureViewSwitchMap(PinSecuredActionsEnumV1.VIEW_ACTIVE_ALARMS, R.id.switch_secure_active_alarms);
        putIntoSecureViewSwitchMap(PinSecuredActionsEnumV1.VIEW_AUTHORIZED_USER_LIST, R.id.switch_secure_authorized_user_list);
        putIntoSecureViewSwitchMap(PinSecuredActionsEnumV1.VIEW_ADD_AUTHORIZED_USER, R.id.switch_secure_add_authorized_user);
        putIntoSecureViewSwitchMap(PinSecuredActionsEnumV1.VIEW_EDIT_AUTHORIZED_USER, R.id.switch_secure_edit_authorized_user);
        putIntoSecureViewSwitchMap(PinSecuredActionsEnumV1.VIEW_DELETE_AUTHORIZED_USER, R.id.switch_secure_delete_authorized_user);
        putIntoSecureViewSwitchMap(PinSecuredActionsEnumV1.VIEW_PROTECTED_PROPERTIES, R.id.switch_secure_protected_objects);
        putIntoSecureViewSwitchMap(PinSecuredActionsEnumV1.VIEW_EVENT_HISTORY, R.id.switch_secure_event_history);
        putIntoSecureViewSwitchMap(PinSecuredActionsEnumV1.VIEW_ORDER_NEW_SERVICE, R.id.switch_secure_order_new_service);
        putIntoSecureViewSwitchMap(PinSecuredActionsEnumV1.VIEW_CONTACT, R.id.switch_secure_contact);
        putIntoSecureViewSwitchMap(PinSecuredActionsEnumV1.VIEW_CAMERAS, R.id.switch_secure_cameras);
        putIntoSecureViewSwitchMap(PinSecuredActionsEnumV1.VIEW_SETTINGS, R.id.switch_secure_settings);
        putIntoSecureViewSwitchMap(PinSecuredActionsEnumV1.VIEW_CHANGE_PASSWORD, R.id.switch_secure_change_password);
        putIntoSecureViewSwitchMap(PinSecuredActionsEnumV1.VIEW_TRANSMITTERS, R.id.transmitters_switch);

    }

    private void putIntoSecureViewSwitchMap(final PinSecuredActionsEnumV1 pinSecuredAction, @IdRes final int switchId) {
        // The lookup is done inside mPinSecuredLayout, so that field must already be bound when
        // this runs; an id that is not found there is stored as null.
        mSecureViewSwitchMap.put(pinSecuredAction, (Switch) mPinSecuredLayout.findViewById(switchId));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fromUser flag is ignored, so every reported progress change rewrites the label with
        // the new value.
        mMaxPinIncorrectAttemptsSeekBar.setOnProgressChangeListener(
                new DiscreteSeekBar.OnProgressChangeListener() {
                    @Override
                    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                        mMaxPinIncorrectAttemptsLabel.setText(getString(R.string
                                .label_max_incorrect_pin_attempts, value));
                    }

                    @Override
                    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                        // do nothing
                    }

                    @Override
                    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                        // do nothing
                    }
                });

        mResetPinButton.setOnClickListener(v -> getPresenter().doResetPin());
        mChangePinButton.setOnClickListener(v -> getPresenter().doChangePin());
        mButtonChangePassword.setOnClickListener(v -> getPresenter().doChangePassword());
        mReportActionPinSwitch.setOnCheckedChangeListener((switchView, checked) -> getPresenter()
                .onReportActionPinEnable(checked));
        mCancelActionPinSwitch.setOnCheckedChangeListener((switchView, checked) -> getPresenter()
                .onCancelActionPinEnable(checked));

        // Each lambda captures its own map entry, so the presenter learns which action was toggled
        // as well as its new state.
        for (final Entry<PinSecuredActionsEnumV1, Switch> switchEntry : mSecureViewSwitchMap.entrySet()) {
            switchEntry.getValue().setOnCheckedChangeListener((switchView, checked) -> getPresenter()
                    .doSetViewSecured(switchEntry.getKey(), checked));
        }

        mSecureViewSwitchMap.get(PinSecuredActionsEnumV1.VIEW_ADD_AUTHORIZED_USER).setSelected(true);
        mSecureViewSwitchMap.get(PinSecuredActionsEnumV1.VIEW_EDIT_AUTHORIZED_USER).setSelected(true);
        mSecureViewSwitchMap.get(PinSecuredActionsEnumV1.VIEW_DELETE_AUTHORIZED_USER).setSelected(true);
        mSecureViewSwitchMap.get(PinSecuredActionsEnumV1.VIEW_AUTHORIZED_USER_LIST).setSelected(true);

        mMaxPinIncorrectAttemptsLabel.setSelected(true);
    }

    @Override
    protected void onStop() {
        // Saved before super.onStop on every stop, whether or not the user moved the bar.
        getPresenter().saveMaxPinIncorrectAttempts(mMaxPinIncorrectAttemptsSeekBar.getProgress());
        super.onStop();

    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        if (mPinVerificationProgress == null) {
            mPinVerificationProgress = new ProgressDialog(this);
            mPinVerificationProgress.setCancelable(false);
            mPinVerificationProgress.setMessage(getString(R.string.label_pin_verification_in_progress));
        }

        if (mProcessingDialog == null) {
            mProcessingDialog = new ProgressDialog(this);
            mProcessingDialog.setCancelable(false);
            mProcessingDialog.setMessage(getString(R.string.label_processing));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the foreground, not only on first start.
        getPresenter().doInitialize(this);

    }

    @Override
    public void onBackPressed() {
        // Super is not called, so the screen closes only when the presenter asks for it, for
        // example through hide().
        getPresenter().onBackPressed();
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
    public void setMaxPinIncorrectAttemptsRange(final int minValue, final int maxValue) {
        // Sets the bounds the user can pick from; setMaxPinIncorrectAttempts then places the thumb
        // inside them.
        mMaxPinIncorrectAttemptsSeekBar.setMin(minValue);
        mMaxPinIncorrectAttemptsSeekBar.setMax(maxValue);
    }

    @Override
    public void setMaxPinIncorrectAttempts(final int maxValue) {
        // Skips the update once the activity has started finishing, because the presenter may
        // answer after the screen began closing.
        if (!isFinishing()) {
            //Since DiscreteSeekBar is not work when set the same progress value -
            //we need this a couple calls.
            mMaxPinIncorrectAttemptsSeekBar.setProgress(MAX_PIN_PROGRESS_BAR_VALUE);
            mMaxPinIncorrectAttemptsSeekBar.setProgress(MIN_PIN_PROGRESS_BAR_VALUE);
            // Example: with the bar already at 3 and a saved value of 3, the calls go 3, 1, 3, so
            // the last call is a real change from 1.
            mMaxPinIncorrectAttemptsSeekBar.setProgress(maxValue);

            // The label is read back from the bar rather than from maxValue, so it shows whatever
            // value the bar holds.
            mMaxPinIncorrectAttemptsLabel.setText(getString(R.string
                    .label_max_incorrect_pin_attempts, mMaxPinIncorrectAttemptsSeekBar.getProgress()));
        }
    }

    @Override
    public void setReportActionPinEnabled(final boolean enable) {
        // Passes false as the second argument, as setCancelActionPinEnabled does, unlike the
        // single-argument call in setSwitchValue.
        mReportActionPinSwitch.setChecked(enable, false);
    }

    @Override
    public void setCancelActionPinEnabled(final boolean enable) {
        mCancelActionPinSwitch.setChecked(enable, false);
    }

    @Override
    public void enablePinChange() {
        mChangePinButton.setEnabled(true);
    }

    @Override
    public void disablePinChange() {
        mChangePinButton.setEnabled(false);

    }

    @Override
    public void showPinChangeDialog(PinChangeDialogListener pinChangeDialogListener) {
        // A new fragment is made on each call, and the listener passed in receives the dialog's
        // result.
        PinChangeDialogFragment pinChangeDialogFragment = new PinChangeDialogFragment();
        pinChangeDialogFragment.setPinChangeDialogListener(pinChangeDialogListener);
        pinChangeDialogFragment.show(getSupportFragmentManager(), TAG_PIN_CHANGE_DIALOG);
    }

    @Override
    public void showPinInput(PinInputListener pinInputListener) {
        // The presenter supplies the listener that receives the entered PIN; the same pattern is
        // used for the change and reset dialogs.
        PinInputDialogFragment pinDialogFragment = new PinInputDialogFragment();
        pinDialogFragment.setPinInputListener(pinInputListener);
        pinDialogFragment.show(getSupportFragmentManager(), TAG_PIN_INPUT_DIALOG);
    }

    @Override
    public void showPinVerificationProgress() {
        mPinVerificationProgress.show();
    }

    @Override
    public void hidePinVerificationProgress() {
        mPinVerificationProgress.dismiss();
    }


    @Override
    public void showChangePinSuccess() {
        // This and the other outcome messages that end a processing phase go through
        // hideProcessingAndInform.
        hideProcessingAndInform(R.string.success_message_change_pin);
    }

    @Override
    public void showChangePinError() {
        if (!isFinishing()) {
            hideProcessingAndInform(R.string.error_message_change_pin_failure);
        }
    }

    @Override
    public void showPinAndRepeatedPinNotMatchError() {
        hideProcessingAndInform(R.string.new_first_pin_is_not_equals_to_second);
    }

    @Override
    public void showPinAccepted() {
        // Shown as a long toast without touching the processing dialog, unlike the outcome
        // messages that use hideProcessingAndInform.
        BigToast.makeText(this, R.string.pin_has_been_accepted, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPinRejected() {
        BigToast.makeText(this, R.string.pin_has_been_rejected, Toast.LENGTH_LONG).show();
    }

    @Override
    public void enablePinReset() {
        mResetPinButton.setEnabled(true);
    }

    @Override
    public void disablePinReset() {
        mResetPinButton.setEnabled(false);
    }

    @Override
    public void showPinResetConfirmation(PinResetDialogListener pinResetDialogListener) {
        PinResetDialogFragment pinDialogFragment = new PinResetDialogFragment();
        pinDialogFragment.setPinDialogListener(pinResetDialogListener);
        pinDialogFragment.show(getSupportFragmentManager(), TAG_PIN_RESET_DIALOG);
    }

    @Override
    public void showPinResetSuccessMessage() {
        hideProcessingAndInform(R.string.toast_instructions_about_pin_reset_has_been_sent_to_email);
    }

    @Override
    public void showPinResetFailureMessage() {
        hideProcessingAndInform(R.string.error_server_communication_failed_unable_to_reset_pin);
    }

    @Override
    public void showNoInternetConnectionError() {
        hideProcessingAndInform(R.string.label_no_internet_connection);
    }

    @Override
    public void setSwitchValue(final PinSecuredActionDtoV1 securedActionDto) {
        // Actions that have no switch in the map give null and are ignored.
        Switch switchView = mSecureViewSwitchMap.get(securedActionDto.getPinSecuredActionsEnum());
        if (switchView != null) {
            switchView.setChecked(securedActionDto.getPinSecured());
        }
    }

    @Override
    public void showSetSwitchValueFailure() {
        hideProcessingAndInform(R.string.error_server_communication_failure_get_secured_views);
    }

    /**
     * Closes the processing dialog first, then shows the message as a short toast.
     */
    private void hideProcessingAndInform(@StringRes final int msgStringResId) {
        hideProcessing();
        BigToast.makeText(this, msgStringResId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hide() {
        Intent intent = new Intent(PinSettingsActivity.this, MainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities
        // above it are closed and it receives this intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This extra tells MainActivity to open its settings section.
        intent.putExtra("pl.rennovel.msc.android.MainActivity.SHOW_ACTION",
                "pl.rennovel.msc.android.MainActivity.SHOW_ACTION_SETTINGS");
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Finishes this screen so it is not left on the back stack, with a fade transition.
        finish();
    }

    @Override
    public void showChangePasswordFragment() {
        Intent intent = new Intent(PinSettingsActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Same hand-off as hide(), but asks MainActivity to open the password change section.
        intent.putExtra("pl.rennovel.msc.android.MainActivity.SHOW_ACTION",
                "pl.rennovel.msc.android.MainActivity.SHOW_ACTION_CHANGE_PASSWORD");
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }
}
