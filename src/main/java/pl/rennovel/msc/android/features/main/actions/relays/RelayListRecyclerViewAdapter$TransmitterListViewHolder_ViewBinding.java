/*
 * Wires the transmitter row holder of the relay list to its layout: the constructor looks up the
 * label, the disarm, stay and arm buttons, the progress bar and the edit image button in the given
 * row view, and stores each one on the holder's fields. unbind clears those fields again. Each
 * lookup is required and typed, so a row layout that lacks one of these ids, or holds a different
 * widget type under it, fails when binding. unbind works only once: the first call drops the
 * holder reference, so a second call throws.
 */
package pl.rennovel.msc.android.features.main.actions.relays;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.ui.widget.TransmitterButton;

public class RelayListRecyclerViewAdapter$TransmitterListViewHolder_ViewBinding implements Unbinder {
  /**
   * Transmitter ViewHolder
   */

  private RelayListRecyclerViewAdapter.TransmitterListViewHolder target;

  public RelayListRecyclerViewAdapter$TransmitterListViewHolder_ViewBinding(
      RelayListRecyclerViewAdapter.TransmitterListViewHolder target, View source) {
    this.target = target;

    // The string passed with each lookup names the field, so a failed binding reports which field
    // broke.
    target.mRelayTextViewLabel = Utils
        .findRequiredViewAsType(source, R.id.relay_text_label_transmitter, "field 'mRelayTextViewLabel'", TextView.class);
    target.mRelayButtonDisarm = Utils
        .findRequiredViewAsType(source, R.id.relay_button_disarm, "field 'mRelayButtonDisarm'", TransmitterButton.class);
    target.mRelayButtonStay = Utils
        .findRequiredViewAsType(source, R.id.relay_button_stay, "field 'mRelayButtonStay'", TransmitterButton.class);
    target.mRelayButtonArm = Utils
        .findRequiredViewAsType(source, R.id.relay_button_arm, "field 'mRelayButtonArm'", TransmitterButton.class);
    target.stateProgressBarTransmitter = Utils
        .findRequiredViewAsType(source, R.id.progressBarTransmitter, "field 'stateProgressBarTransmitter'", RoundCornerProgressBar.class);
    target.mRelayButtonEdit = Utils
        .findRequiredViewAsType(source, R.id.relay_label_edit_lock_unlock, "field 'mRelayButtonEdit'", ImageButton.class);
  }

  @Override
  public void unbind() {
    RelayListRecyclerViewAdapter.TransmitterListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what makes a repeated call reach the
    // exception above.
    this.target = null;

    target.mRelayTextViewLabel = null;
    target.mRelayButtonDisarm = null;
    target.mRelayButtonStay = null;
    target.mRelayButtonArm = null;
    target.stateProgressBarTransmitter = null;
    target.mRelayButtonEdit = null;
  }
}
