/*
 * Wires an active-alarm ViewHolder's fields to the views in its card. The constructor looks up
 * each id in source and assigns the result to the matching holder field, and unbind sets those
 * fields back to null. findRequiredViewAsType throws, naming the field, when an id is missing or
 * the view has the wrong type. The card layout, the @BindView annotations and this list must
 * therefore stay consistent. unbind is allowed only once because it clears target, so a second
 * call throws.
 */
package pl.rennovel.msc.android.features.main.alarm.list;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.ui.widget.CircularLogo;

public class ActiveAlarmCursorRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActiveAlarmCursorRecyclerViewAdapter.ViewHolder target;

  public ActiveAlarmCursorRecyclerViewAdapter$ViewHolder_ViewBinding(
      ActiveAlarmCursorRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mPropertyName = Utils.findRequiredViewAsType(source, R.id.text_property_name, "field 'mPropertyName'", TextView.class);
    target.mPropertyAddressFirstRow = Utils.findRequiredViewAsType(source, R.id.text_property_address_first_row, "field 'mPropertyAddressFirstRow'", TextView.class);
    target.mPropertyAddressSecondRow = Utils.findRequiredViewAsType(source, R.id.text_property_address_second_row, "field 'mPropertyAddressSecondRow'", TextView.class);
    target.mAlarmDateRow = Utils.findRequiredViewAsType(source, R.id.alarm_date_row, "field 'mAlarmDateRow'", TextView.class);
    target.mSourceRow = Utils.findRequiredViewAsType(source, R.id.source_row, "field 'mSourceRow'", TextView.class);
    target.mPartitionRow = Utils.findRequiredViewAsType(source, R.id.partition_row, "field 'mPartitionRow'", TextView.class);
    target.mEventLabel = Utils.findRequiredViewAsType(source, R.id.text_event_label, "field 'mEventLabel'", TextView.class);
    target.mCircularIcon = Utils.findRequiredViewAsType(source, R.id.groupIcon, "field 'mCircularIcon'", CircularLogo.class);
    target.mCancelAlarmButton = Utils.findRequiredViewAsType(source, R.id.button_cancel_alarm, "field 'mCancelAlarmButton'", Button.class);
    target.mGeoPosition = Utils.findRequiredViewAsType(source, R.id.button_geoposition, "field 'mGeoPosition'", Button.class);
    // mIndicatorBar is declared as a plain View, so the lookup checks only that the view exists
    // and does not check its type.
    target.mIndicatorBar = Utils.findRequiredView(source, R.id.bar_indicator, "field 'mIndicatorBar'");
  }

  @Override
  public void unbind() {
    ActiveAlarmCursorRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the holder's references to the card's views.
    target.mPropertyName = null;
    target.mPropertyAddressFirstRow = null;
    target.mPropertyAddressSecondRow = null;
    target.mAlarmDateRow = null;
    target.mSourceRow = null;
    target.mPartitionRow = null;
    target.mEventLabel = null;
    target.mCircularIcon = null;
    target.mCancelAlarmButton = null;
    target.mGeoPosition = null;
    target.mIndicatorBar = null;
  }
}
