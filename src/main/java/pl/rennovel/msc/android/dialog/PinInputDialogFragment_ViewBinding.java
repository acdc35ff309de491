/*
 * Binds the PIN EditText field of a PinInputDialogFragment to a view in an inflated layout; unbind
 * later clears it.
 */
package pl.rennovel.msc.android.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;

public class PinInputDialogFragment_ViewBinding implements Unbinder {
  private PinInputDialogFragment target;

  public PinInputDialogFragment_ViewBinding(PinInputDialogFragment target, View source) {
    this.target = target;

    // Throws if edit_pin_value is missing or is not an EditText.
    target.mPinValueEditText = Utils.findRequiredViewAsType(source, R.id.edit_pin_value, "field 'mPinValueEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    PinInputDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws.
    this.target = null;

    target.mPinValueEditText = null;
  }
}
