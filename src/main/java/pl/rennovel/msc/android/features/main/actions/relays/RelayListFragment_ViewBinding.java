/*
 * Looks up the relay list, the empty-state container and its text view in a fragment's inflated
 * layout and stores them in that fragment's fields; unbind() later sets those fields back to null
 * and drops the fragment reference.
 */
package pl.rennovel.msc.android.features.main.actions.relays;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;

public class RelayListFragment_ViewBinding implements Unbinder {
    private RelayListFragment target;

    /**
     * Each lookup throws if the layout lacks the id or the view has another type, so the layout
     * must contain all three views.
     */
    public RelayListFragment_ViewBinding(RelayListFragment target, View source) {
        this.target = target;
        target.mRelayRecyclerView = Utils.findRequiredViewAsType(source, R.id.relay_recyclerView, "field 'mRelayRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_state_view, "field 'mEmptyView'", LinearLayout.class);
        target.mEmptyStateViewTextView = Utils.findRequiredViewAsType(source, R.id.empty_state_view_text, "field 'mEmptyStateViewTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        RelayListFragment target = this.target;
        // A second unbind() fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRelayRecyclerView = null;
        target.mEmptyView = null;
        target.mEmptyStateViewTextView = null;
    }
}
