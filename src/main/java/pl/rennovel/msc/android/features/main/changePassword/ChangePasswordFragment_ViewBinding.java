/*
 * Links the fragment's five view fields to views found by id in the inflated layout, and clears
 * them again on unbind. Each lookup is required, so a missing id or a wrong view type fails at
 * bind time with the field name in the message. A binding can be unbound only once.
 */
package pl.rennovel.msc.android.features.main.changePassword;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import pl.rennovel.msc.android.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  @UiThread
  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    this.target = target;

    target.mChangePasswordOld = Utils.findRequiredViewAsType(source, R.id.change_password_old, "field 'mChangePasswordOld'", TextInputEditText.class);
    target.mChangePasswordNew = Utils.findRequiredViewAsType(source, R.id.change_password_new, "field 'mChangePasswordNew'", TextInputEditText.class);
    target.mChangePasswordRepeat = Utils.findRequiredViewAsType(source, R.id.change_password_repeat, "field 'mChangePasswordRepeat'", TextInputEditText.class);
    target.mChangePasswordBtn = Utils.findRequiredViewAsType(source, R.id.change_password_btn, "field 'mChangePasswordBtn'", TextView.class);
    target.mChangePasswordHidden = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mChangePasswordHidden'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // The target reference is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.mChangePasswordOld = null;
    target.mChangePasswordNew = null;
    target.mChangePasswordRepeat = null;
    target.mChangePasswordBtn = null;
    target.mChangePasswordHidden = null;
  }
}
