/*
 * Binds and clears the four view fields of OrderingServicesFragment. The constructor looks up each
 * id in the inflated view through ButterKnife's Utils.findRequiredViewAsType and assigns the
 * result, cast to the field's type, directly to the target's field. unbind() nulls the same four
 * fields and drops the reference to the fragment.
 */
package pl.rennovel.msc.android.features.main.actions.orderingServices;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;

public class OrderingServicesFragment_ViewBinding implements Unbinder {
  private OrderingServicesFragment target;

  @UiThread
  public OrderingServicesFragment_ViewBinding(OrderingServicesFragment target, View source) {
    this.target = target;

    target.mOrderingServicesRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderingServices_recyclerView, "field 'mOrderingServicesRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_state_view, "field 'mEmptyView'", LinearLayout.class);
    target.mEmptyStateViewTextView = Utils.findRequiredViewAsType(source, R.id.empty_state_view_text, "field 'mEmptyStateViewTextView'", TextView.class);
    target.mAdditionalServicesHistoryCard = Utils.findRequiredViewAsType(source, R.id.additional_services_history_card, "field 'mAdditionalServicesHistoryCard'", CardView.class);
  }

  @Override
  public void unbind() {
    OrderingServicesFragment target = this.target;
    // unbind() may run only once: the target reference is cleared first, so a second call finds
    // null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderingServicesRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyStateViewTextView = null;
    target.mAdditionalServicesHistoryCard = null;
  }
}
