/*
 * Binds the schedule fragment's list, empty-state layout and empty-state text to views found by id
 * in the inflated layout, and clears those fields in unbind. Each lookup is required and checked
 * against its widget type. unbind works only once: it drops the fragment reference first, so a
 * second call throws, and afterwards the fragment's view fields are null.
 */
package pl.rennovel.msc.android.features.main.actions.schedule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;

public class ScheduleFragment_ViewBinding implements Unbinder {
  private ScheduleFragment target;

  public ScheduleFragment_ViewBinding(ScheduleFragment target, View source) {
    this.target = target;

    target.mScheduleRecyclerView = Utils
        .findRequiredViewAsType(source, R.id.schedule_recyclerView, "field 'mScheduleRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils
        .findRequiredViewAsType(source, R.id.empty_state_view, "field 'mEmptyView'", LinearLayout.class);
    target.mEmptyStateViewTextView = Utils
        .findRequiredViewAsType(source, R.id.empty_state_view_text, "field 'mEmptyStateViewTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScheduleRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyStateViewTextView = null;
  }
}
