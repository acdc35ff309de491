/*
 * Binds the eight view fields of a SettingsFragment to views found by ID in a given root view, and
 * clears them again on unbind. The constructor does every lookup at once, so each listed ID must
 * exist in the source hierarchy with the matching view type. Call unbind exactly once; after it,
 * all eight fields on the fragment are null.
 */
package pl.rennovel.msc.android.features.main.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.ui.widget.Switch;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null afterwards marks the bindings as cleared.
   */
  private SettingsFragment target;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails if the ID is missing or the view has a different type.
    // The quoted field name is used only in that error message.
    target.mPrimaryAmberLabel = Utils.findRequiredViewAsType(source, R.id.text_first_amber, "field 'mPrimaryAmberLabel'", TextView.class);
    target.mPrimaryAmberSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_first_amber, "field 'mPrimaryAmberSeekBar'", DiscreteSeekBar.class);
    target.mSecondaryAmberLabel = Utils.findRequiredViewAsType(source, R.id.text_second_amber, "field 'mSecondaryAmberLabel'", TextView.class);
    target.mSecondaryAmberSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_second_amber, "field 'mSecondaryAmberSeekBar'", DiscreteSeekBar.class);
    target.mVersionButton = Utils.findRequiredViewAsType(source, R.id.button_version, "field 'mVersionButton'", Button.class);
    target.mSendLocationWithAlarmSwitch = Utils.findRequiredViewAsType(source, R.id.switch_send_location_with_alarm, "field 'mSendLocationWithAlarmSwitch'", Switch.class);
    target.mPinSettingsButton = Utils.findRequiredViewAsType(source, R.id.button_pin_settings, "field 'mPinSettingsButton'", Button.class);
    target.mNotificationSoundButton = Utils.findRequiredViewAsType(source, R.id.button_notification_sound, "field 'mNotificationSoundButton'", Button.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the check above catches any
    // repeated call.
    this.target = null;

    target.mPrimaryAmberLabel = null;
    target.mPrimaryAmberSeekBar = null;
    target.mSecondaryAmberLabel = null;
    target.mSecondaryAmberSeekBar = null;
    target.mVersionButton = null;
    target.mSendLocationWithAlarmSwitch = null;
    target.mPinSettingsButton = null;
    target.mNotificationSoundButton = null;
  }
}
