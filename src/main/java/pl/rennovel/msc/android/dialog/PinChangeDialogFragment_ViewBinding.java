/*
 * Binds the three PIN EditText fields of a PinChangeDialogFragment to views in an inflated layout;
 * unbind later clears them.
 */
package pl.rennovel.msc.android.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;

public class PinChangeDialogFragment_ViewBinding implements Unbinder {
  private PinChangeDialogFragment target;

  public PinChangeDialogFragment_ViewBinding(PinChangeDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an EditText, and the message
    // names the field.
    target.mEditOldPin = Utils.findRequiredViewAsType(source, R.id.edit_old_pin, "field 'mEditOldPin'", EditText.class);
    target.mEditNewPin = Utils.findRequiredViewAsType(source, R.id.edit_new_pin, "field 'mEditNewPin'", EditText.class);
    target.mEditNewPinConfirmed = Utils.findRequiredViewAsType(source, R.id.edit_new_pin_confirmed, "field 'mEditNewPinConfirmed'", EditText.class);
  }

  @Override
  public void unbind() {
    PinChangeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the exception above.
    this.target = null;

    target.mEditOldPin = null;
    target.mEditNewPin = null;
    target.mEditNewPinConfirmed = null;
  }
}
