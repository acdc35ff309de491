/*
 * Links the fragment's six view fields to views in its inflated layout and clears them again when
 * released.
 */
package pl.rennovel.msc.android.features.main.actions.actionsList;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;

public class ActionsListFragment_ViewBinding implements Unbinder {
  private ActionsListFragment target;

  public ActionsListFragment_ViewBinding(ActionsListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted field name is used in that error message.
    target.actionsList = Utils.findRequiredViewAsType(source, R.id.actions_list, "field 'actionsList'", LinearLayout.class);
    target.mRelaysCard = Utils.findRequiredViewAsType(source, R.id.card_transmitter_control, "field 'mRelaysCard'", CardView.class);
    target.mEventHistoryCard = Utils.findRequiredViewAsType(source, R.id.card_event_history, "field 'mEventHistoryCard'", CardView.class);
    target.mOrderServiceCard = Utils.findRequiredViewAsType(source, R.id.card_order_service, "field 'mOrderServiceCard'", CardView.class);
    target.mAuthorizedUser = Utils.findRequiredViewAsType(source, R.id.card_authorized_users, "field 'mAuthorizedUser'", CardView.class);
    target.mContactCard = Utils.findRequiredViewAsType(source, R.id.card_contact, "field 'mContactCard'", CardView.class);
  }

  @Override
  public void unbind() {
    ActionsListFragment target = this.target;
    // The target is nulled before the fields, so a second unbind fails with this exception instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views of a destroyed layout.
    target.actionsList = null;
    target.mRelaysCard = null;
    target.mEventHistoryCard = null;
    target.mOrderServiceCard = null;
    target.mAuthorizedUser = null;
    target.mContactCard = null;
  }
}
