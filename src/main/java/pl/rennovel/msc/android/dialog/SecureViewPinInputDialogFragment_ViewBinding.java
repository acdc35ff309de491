/*
 * Butter Knife binding for the reset-PIN button. After the parent binding runs, it finds the
 * LinearLayout by id in the given view and stores it in the fragment; unbind clears it again.
 */
package pl.rennovel.msc.android.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;

public class SecureViewPinInputDialogFragment_ViewBinding extends PinInputDialogFragment_ViewBinding {
  private SecureViewPinInputDialogFragment target;

  public SecureViewPinInputDialogFragment_ViewBinding(SecureViewPinInputDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a LinearLayout.
    target.mResetPinButton = Utils.findRequiredViewAsType(source, R.id.button_secure_view_reset_pin, "field 'mResetPinButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SecureViewPinInputDialogFragment target = this.target;
    // A second unbind throws. The target is cleared before the parent unbinds its own fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResetPinButton = null;

    super.unbind();
  }
}
