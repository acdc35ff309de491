/*
 * Connects ContactFragment's two view fields to views in the inflated layout and later clears
 * them. The constructor looks up each id and fails if a view is missing or of the wrong type;
 * unbind nulls the fields and may run only once per binding.
 */
package pl.rennovel.msc.android.features.main.actions.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  @UiThread
  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    this.target = target;

    target.mOrderingServicesRecyclerView = Utils.findRequiredViewAsType(source, R.id.contact_recyclerView, "field 'mOrderingServicesRecyclerView'", RecyclerView.class);
    target.mContactHistoryCard = Utils.findRequiredViewAsType(source, R.id.contact_history_card, "field 'mContactHistoryCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    // A second unbind throws, so each bind must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderingServicesRecyclerView = null;
    target.mContactHistoryCard = null;
  }
}
