/*
 * Binds ReportAlarmFragment's annotated view fields to views from its inflated layout and clears
 * them again. ButterKnife.bind in onCreateView builds this object with the fragment and its root
 * view, and the fragment keeps it as its Unbinder. Calling unbind in onDestroyView nulls the same
 * nine fields.
 */
package pl.rennovel.msc.android.features.main.alarm.report;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.ui.widget.CircularMenu;

public class ReportAlarmFragment_ViewBinding implements Unbinder {
  private ReportAlarmFragment target;

  public ReportAlarmFragment_ViewBinding(ReportAlarmFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails here with the field
    // name in the message, rather than leaving a null field.
    target.mCircularMenu = Utils.findRequiredViewAsType(source, R.id.invokeAlarmMenu, "field 'mCircularMenu'", CircularMenu.class);
    target.mSelectPropertyButton = Utils.findRequiredViewAsType(source, R.id.button_change_property, "field 'mSelectPropertyButton'", Button.class);
    target.mShowActionsButton = Utils.findRequiredViewAsType(source, R.id.button_show_actions, "field 'mShowActionsButton'", Button.class);
    target.mPropertyCard = Utils.findRequiredViewAsType(source, R.id.card_change_property, "field 'mPropertyCard'", CardView.class);
    target.mPropertyNameTextView = Utils.findRequiredViewAsType(source, R.id.text_property_name, "field 'mPropertyNameTextView'", TextView.class);
    target.mPropertyAddressFirstRowTextView = Utils.findRequiredViewAsType(source, R.id.text_property_address_first_row, "field 'mPropertyAddressFirstRowTextView'", TextView.class);
    target.mPropertyAddressSecondRowTextView = Utils.findRequiredViewAsType(source, R.id.text_property_address_second_row, "field 'mPropertyAddressSecondRowTextView'", TextView.class);
    target.mArmedColourBar = Utils.findRequiredViewAsType(source, R.id.ll_armed_colour_bar, "field 'mArmedColourBar'", LinearLayout.class);
    target.mArmedIconImageView = Utils.findRequiredViewAsType(source, R.id.imageView_armed, "field 'mArmedIconImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReportAlarmFragment target = this.target;
    // Unbinding is one-shot. target is cleared before the fields, so a second call throws instead
    // of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment drops its references to the destroyed view hierarchy, so these fields are null
    // between onDestroyView and the next onCreateView.
    target.mCircularMenu = null;
    target.mSelectPropertyButton = null;
    target.mShowActionsButton = null;
    target.mPropertyCard = null;
    target.mPropertyNameTextView = null;
    target.mPropertyAddressFirstRowTextView = null;
    target.mPropertyAddressSecondRowTextView = null;
    target.mArmedColourBar = null;
    target.mArmedIconImageView = null;
  }
}
