/*
 * Looks up the fragment's three bound views by id, checks each one against its expected type and
 * writes it straight into the fragment's fields. unbind clears those fields again. A lookup that
 * finds no view, or a view of another type, fails with the quoted field name in its message.
 */
package pl.rennovel.msc.android.features.main.actions.relayOrder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;

public class RelayOrderFragment_ViewBinding implements Unbinder {
  private RelayOrderFragment target;

  public RelayOrderFragment_ViewBinding(RelayOrderFragment target, View source) {
    this.target = target;

    target.mOrderingServicesRecyclerView = Utils.findRequiredViewAsType(source, R.id.relay_order_recyclerView, "field 'mOrderingServicesRecyclerView'", RecyclerView.class);
    target.mAlreadyOrderedView = Utils.findRequiredViewAsType(source, R.id.already_ordered_view, "field 'mAlreadyOrderedView'", LinearLayout.class);
    target.mEmptyStateViewTextView = Utils.findRequiredViewAsType(source, R.id.empty_state_view_text, "field 'mEmptyStateViewTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    RelayOrderFragment target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderingServicesRecyclerView = null;
    target.mAlreadyOrderedView = null;
    target.mEmptyStateViewTextView = null;
  }
}
