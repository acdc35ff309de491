/*
 * Binds the sign-in screen's widgets to fields of a SignInActivity, wires click handlers for two
 * of them, and releases everything on unbind. The constructor looks up each required view by
 * resource id under a source view, casts it to its widget type and stores it on the target. The
 * sign-in button and the server-choice image get debouncing click listeners that call back into
 * the target. unbind may run only once: it clears the target's fields and detaches both listeners,
 * and a second call throws.
 */
package pl.rennovel.msc.android.features.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;

public final class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * Keeps the sign-in button so unbind can remove the click listener set on it.
   */
  private View view2131165286;

  /**
   * Keeps the server-choice view so unbind can remove its click listener.
   */
  private View view2131165226;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // With no explicit source, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'mEmail'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'mPassword'", EditText.class);
    // The view is looked up once and then serves both as the field value and as the holder of the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'mSignInButton' and method 'onSignInClicked'");
    target.mSignInButton = Utils.castView(view, R.id.btn_sign_in, "field 'mSignInButton'", Button.class);
    view2131165286 = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap starts at most one sign-in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSignInClicked();
      }
    });
    target.mResetPasswordButton = Utils.findRequiredViewAsType(source, R.id.reset_password, "field 'mResetPasswordButton'", TextView.class);
    target.mRegisterButton = Utils.findRequiredViewAsType(source, R.id.register_account, "field 'mRegisterButton'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_to_server_choice, "field 'mGoToServerChoiceButton' and method 'goToServerChoiceButton'");
    target.mGoToServerChoiceButton = Utils.castView(view, R.id.btn_go_to_server_choice, "field 'mGoToServerChoiceButton'", ImageView.class);
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goToServerChoiceButton();
      }
    });
    target.mActualServer = Utils.findRequiredViewAsType(source, R.id.actual_server_lbl, "field 'mActualServer'", TextView.class);
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // Clearing the target first makes any later unbind call hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmail = null;
    target.mPassword = null;
    target.mSignInButton = null;
    target.mResetPasswordButton = null;
    target.mRegisterButton = null;
    target.mGoToServerChoiceButton = null;
    target.mActualServer = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity.
    view2131165286.setOnClickListener(null);
    view2131165286 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
  }
}
