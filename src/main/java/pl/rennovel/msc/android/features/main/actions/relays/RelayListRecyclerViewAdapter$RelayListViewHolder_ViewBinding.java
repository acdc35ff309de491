/*
 * Fills the four view fields of a RelayListRecyclerViewAdapter.RelayListViewHolder from its item
 * view by resource id, and unbind later clears them, following ButterKnife's Unbinder contract.
 */
package pl.rennovel.msc.android.features.main.actions.relays;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.ui.widget.RelayButton;

public class RelayListRecyclerViewAdapter$RelayListViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; it is set to null once unbind runs, which marks the
     * binding as cleared.
     */
    private RelayListRecyclerViewAdapter.RelayListViewHolder target;

    @UiThread
    public RelayListRecyclerViewAdapter$RelayListViewHolder_ViewBinding(RelayListRecyclerViewAdapter.RelayListViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field name goes into that error message.
        target.mRelayLabelTextView = Utils.findRequiredViewAsType(source, R.id.relay_label_tv, "field 'mRelayLabelTextView'", TextView.class);
        target.mRelayLabelEditImageButton = Utils.findRequiredViewAsType(source, R.id.relay_label_edit, "field 'mRelayLabelEditImageButton'", ImageButton.class);
        target.mRelayButton = Utils.findRequiredViewAsType(source, R.id.relay_button, "field 'mRelayButton'", RelayButton.class);
        target.stateProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'stateProgressBar'", RoundCornerProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the target into a local and nulling the field before clearing makes a second
        // unbind call throw instead of silently doing nothing.
        RelayListRecyclerViewAdapter.RelayListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRelayLabelTextView = null;
        target.mRelayLabelEditImageButton = null;
        target.mRelayButton = null;
        target.stateProgressBar = null;
    }
}
