/*
 * Assigns the fragment's three bound view fields from the inflated layout and clears them again on
 * unbind.
 */
package pl.rennovel.msc.android.features.main.actions.servicesHistory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;

public class ServiceHistoryFragment_ViewBinding implements Unbinder {
  private ServiceHistoryFragment target;

  public ServiceHistoryFragment_ViewBinding(ServiceHistoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, naming the field in the message.
    target.mOrderedServicesRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderedServices_recyclerView, "field 'mOrderedServicesRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_state_view, "field 'mEmptyView'", LinearLayout.class);
    target.mEmptyStateViewTextView = Utils.findRequiredViewAsType(source, R.id.empty_state_view_text, "field 'mEmptyStateViewTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceHistoryFragment target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderedServicesRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyStateViewTextView = null;
  }
}
