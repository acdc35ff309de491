/*
 * Wires RateAppDialog to its inflated layout. The constructor looks up the title, message and two
 * button views, stores them in the dialog's fields and attaches click listeners that call the
 * dialog's left and right handlers. unbind reverses this once, clearing the fields and listeners
 * so the views are no longer referenced.
 */
package pl.rennovel.msc.android.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;

public class RateAppDialog_ViewBinding implements Unbinder {
  private RateAppDialog target;

  private View leftButtonView;
  private View rightButtonView;

  public RateAppDialog_ViewBinding(final RateAppDialog target, View source) {
    this.target = target;

    // The required lookups throw if the id is missing or the view has another type, naming the
    // field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_custom_dialog_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_custom_dialog_content, "field 'tvContent'", TextView.class);

    View leftButton = Utils.findRequiredView(source, R.id.btn_custom_dialog_left, "field 'btnLeft' and method 'onLeftButtonClicked'");
    target.btnLeft = Utils.castView(leftButton, R.id.btn_custom_dialog_left, "field 'btnLeft'", Button.class);
    this.leftButtonView = leftButton;
    // The debouncing listener ignores further clicks until the main thread has processed the first
    // one, so a double tap calls the handler once.
    leftButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftButtonClicked();
      }
    });
    View rightButton = Utils.findRequiredView(source, R.id.btn_custom_dialog_right, "field 'btnRight' and method 'onRightButtonClicked'");
    target.btnRight = Utils.castView(rightButton, R.id.btn_custom_dialog_right, "field 'btnRight'", Button.class);
    this.rightButtonView = rightButton;
    rightButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    final RateAppDialog target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.btnLeft = null;
    target.btnRight = null;

    // Removing the click listeners drops the anonymous classes that hold the dialog, so the views
    // no longer keep it reachable.
    this.leftButtonView.setOnClickListener(null);
    this.leftButtonView = null;
    this.rightButtonView.setOnClickListener(null);
    this.rightButtonView = null;
  }
}
