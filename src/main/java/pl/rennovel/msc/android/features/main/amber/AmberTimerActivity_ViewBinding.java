/*
 * Connects AmberTimerActivity's annotated fields to views in its layout and routes clicks on the
 * cancel button to onCancelAmberClicked, using Butter Knife. The one-argument constructor binds
 * against the activity window's decor view. unbind reverses every assignment and may run only
 * once.
 */
package pl.rennovel.msc.android.features.main.amber;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.ui.widget.CircularTimer;

public final class AmberTimerActivity_ViewBinding implements Unbinder {
  private AmberTimerActivity target;

  private View cancelAmberButtonView;

  public AmberTimerActivity_ViewBinding(AmberTimerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AmberTimerActivity_ViewBinding(final AmberTimerActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks either view, so a missing id fails immediately
    // rather than as a null field later.
    target.mCircularTimer = Utils.findRequiredViewAsType(source, R.id.amberCircularTimer, "field 'mCircularTimer'", CircularTimer.class);
    view = Utils.findRequiredView(source, R.id.cancelAmberButton, "field 'mCancelAmberButton' and method 'onCancelAmberClicked'");
    target.mCancelAmberButton = Utils.castView(view, R.id.cancelAmberButton, "field 'mCancelAmberButton'", Button.class);
    cancelAmberButtonView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a rapid double tap does not run the cancel flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelAmberClicked();
      }
    });
  }

  @Override
  public void unbind() {
    final AmberTimerActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircularTimer = null;
    target.mCancelAmberButton = null;

    cancelAmberButtonView.setOnClickListener(null);
    cancelAmberButtonView = null;
  }
}
