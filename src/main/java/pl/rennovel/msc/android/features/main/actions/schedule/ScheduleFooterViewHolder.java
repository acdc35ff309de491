/*
 * Holds the footer row of the schedule list, keeping the root view and the footer button found by
 * id so callers skip repeated lookups; the button is null if the layout lacks that id.
 */
package pl.rennovel.msc.android.features.main.actions.schedule;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import pl.rennovel.msc.android.R;

final class ScheduleFooterViewHolder extends RecyclerView.ViewHolder {
  /**
   * Root view
   */
  final View rootView;
  /**
   * Special button
   */
  final Button specialButton;

  /**
   * Constructor
   *
   * @param rootView root view
   */
  ScheduleFooterViewHolder(final View rootView) {
    super(rootView);
    this.rootView = rootView;
    this.specialButton = rootView.findViewById(R.id.button_footer_schedule);
  }
}
