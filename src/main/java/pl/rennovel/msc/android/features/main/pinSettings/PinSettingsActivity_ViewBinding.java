/*
 * Binds the activity's annotated view fields to the views with matching ids, and clears them
 * again. The constructor looks up all eight fields in a root view, which is the window's decor
 * view by default. unbind sets the same fields back to null and works once per instance.
 */
package pl.rennovel.msc.android.features.main.pinSettings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.ui.widget.Switch;

public class PinSettingsActivity_ViewBinding implements Unbinder {
    private PinSettingsActivity target;

    @UiThread
    public PinSettingsActivity_ViewBinding(PinSettingsActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PinSettingsActivity_ViewBinding(PinSettingsActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type; the field
        // description is used in the error message.
        target.mReportActionPinSwitch = Utils.findRequiredViewAsType(source, R.id.switch_report_action_pin_enabled, "field 'mReportActionPinSwitch'", Switch.class);
        target.mMaxPinIncorrectAttemptsLabel = Utils.findRequiredViewAsType(source, R.id.text_max_incorrect_pin_attempts, "field 'mMaxPinIncorrectAttemptsLabel'", TextView.class);
        target.mMaxPinIncorrectAttemptsSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_max_pin_incorrect_attempts, "field 'mMaxPinIncorrectAttemptsSeekBar'", DiscreteSeekBar.class);
        target.mCancelActionPinSwitch = Utils.findRequiredViewAsType(source, R.id.switch_cancel_action_pin_enabled, "field 'mCancelActionPinSwitch'", Switch.class);
        target.mResetPinButton = Utils.findRequiredViewAsType(source, R.id.button_reset_pin, "field 'mResetPinButton'", LinearLayout.class);
        target.mChangePinButton = Utils.findRequiredViewAsType(source, R.id.button_change_pin, "field 'mChangePinButton'", LinearLayout.class);
        target.mPinSecuredLayout = Utils.findRequiredViewAsType(source, R.id.pin_secured_layout, "field 'mPinSecuredLayout'", LinearLayout.class);
        target.mButtonChangePassword = Utils.findRequiredViewAsType(source, R.id.button_change_password, "field 'mButtonChangePassword'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PinSettingsActivity target = this.target;
        // target is cleared before the fields, so a second call throws here instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReportActionPinSwitch = null;
        target.mMaxPinIncorrectAttemptsLabel = null;
        target.mMaxPinIncorrectAttemptsSeekBar = null;
        target.mCancelActionPinSwitch = null;
        target.mResetPinButton = null;
        target.mChangePinButton = null;
        target.mPinSecuredLayout = null;
        target.mButtonChangePassword = null;
    }
}
