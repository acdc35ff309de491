/*
 * Finds the fragment's event list and empty-state layout by id in the inflated view and writes
 * them into its fields, and unbind sets both fields back to null.
 */
package pl.rennovel.msc.android.features.main.actions.eventHistory;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;

public class EventHistoryFragment_ViewBinding implements Unbinder {
  private EventHistoryFragment target;

  public EventHistoryFragment_ViewBinding(EventHistoryFragment target, View source) {
    this.target = target;

    target.mEventHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.eventHistory_recyclerView, "field 'mEventHistoryRecyclerView'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.empty_state_view, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EventHistoryFragment target = this.target;
    // unbind works only once: target is cleared just below, so a second call throws
    // IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEventHistoryRecyclerView = null;
    target.linearLayout = null;
  }
}
