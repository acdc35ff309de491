/*
 * Fills the fragment's RecyclerView field by looking up the required view id in the inflated
 * layout. unbind clears that field and nulls the stored target, so a second unbind throws
 * IllegalStateException.
 */
package pl.rennovel.msc.android.features.main.property;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;

public class ProtectedPropertiesFragment_ViewBinding implements Unbinder {
    private ProtectedPropertiesFragment target;

    @UiThread
    public ProtectedPropertiesFragment_ViewBinding(
            ProtectedPropertiesFragment target, View source) {
        this.target = target;

        // Fails if the layout has no view with this id or if the view is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,
                "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProtectedPropertiesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
