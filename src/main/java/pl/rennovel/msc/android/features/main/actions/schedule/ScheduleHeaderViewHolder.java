/*
 * Holds one section header row of the schedule list, caching the root view, the header text and
 * the arrow image found by id so each bind reuses them; either child is null if the row layout
 * lacks its id.
 */
package pl.rennovel.msc.android.features.main.actions.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pl.rennovel.msc.android.R;

final class ScheduleHeaderViewHolder extends RecyclerView.ViewHolder {
  /**
   * Root view
   */
  final View rootView;
  /**
   * Text schedule
   */
  final TextView textScheduleHeader;
  /**
   * Image arrow header
   */
  final ImageView imgArrow;

  ScheduleHeaderViewHolder(final View rootView) {
    super(rootView);
    this.rootView = rootView;
    this.textScheduleHeader = rootView.findViewById(R.id.text_schedule_header);
    this.imgArrow = rootView.findViewById(R.id.image_schedule_header);
  }
}
