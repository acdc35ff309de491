/*
 * Connects the fragment's three view fields to views in its layout and disconnects them again. The
 * constructor looks up each id under the given root and assigns it; unbind nulls the same fields.
 * Each binding can be unbound only once.
 */
package pl.rennovel.msc.android.features.main.actions.contact.contactsHistory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;

public class ContactHistoryFragment_ViewBinding implements Unbinder {
    private ContactHistoryFragment target;

    public ContactHistoryFragment_ViewBinding(ContactHistoryFragment target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is absent from the layout or the view has
        // another type.
        target.mContactHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.contactHistory_recyclerView, "field 'mContactHistoryRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_state_view, "field 'mEmptyView'", LinearLayout.class);
        target.mEmptyStateViewTextView = Utils.findRequiredViewAsType(source, R.id.empty_state_view_text, "field 'mEmptyStateViewTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ContactHistoryFragment target = this.target;
        // A second unbind throws rather than passing silently, because the target was nulled by
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContactHistoryRecyclerView = null;
        target.mEmptyView = null;
        target.mEmptyStateViewTextView = null;
    }
}
