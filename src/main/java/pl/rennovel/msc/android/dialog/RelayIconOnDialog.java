/*
 * Lets the user pick the icon a relay shows in its on state. onCreate inflates the layout with no
 * title bar, finds the select and cancel buttons and a single icon grid, and preselects the toggle
 * matching the relay's current on-state type. Select passes the checked toggle's id to the
 * RelayDialog.SelectRelayIcon callback and closes the dialog; cancel only closes it. Unlike the
 * off-state dialog, one grid holds every icon, plain and OFF alike.
 */
package pl.rennovel.msc.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.relays.RelayItem;
import pl.rennovel.msc.android.ui.layout.ToggleButtonGroupTableLayout;

public class RelayIconOnDialog extends Dialog {

    private Button mSelectOnIconRelayButton;
    private Button mCancelButton;
    private RelayDialog.SelectRelayIcon mSelectRelayIcon;
    private ToggleButtonGroupTableLayout mRelayIconGroup;
    private RelayItem mRelayItem;

    /**
     * Neither the callback nor the relay item is checked for null, so both must be non-null before
     * the dialog is created and used.
     */
    public RelayIconOnDialog(Context context, RelayDialog.SelectRelayIcon selectRelayIcon, RelayItem relayItem) {
        super(context);
        this.mSelectRelayIcon = selectRelayIcon;
        this.mRelayItem = relayItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested before setContentView, which Android requires for window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_relay_icon_on);

        findViews();
        implementView();
    }

    private void findViews() {
        mSelectOnIconRelayButton = findViewById(R.id.select_on_icon_relay_btn);
        mCancelButton = findViewById(R.id.cancel_relay_icon_on_btn);
        mRelayIconGroup = findViewById(R.id.radio_group_icons_on);

    }

    private void implementView() {

        mSelectOnIconRelayButton.setOnClickListener(v -> selectRelayIconForStateOn());
        mCancelButton.setOnClickListener(view -> dismiss());
        initRelayButton();
    }

    private void selectRelayIconForStateOn() {
        // Reports the layout id of the checked toggle; this class does no mapping back to an icon
        // type.
        mSelectRelayIcon.setOnIcon(mRelayIconGroup.getCheckedRadioButtonId());
        dismiss();
    }

    private void initRelayButton() {
        // Each type checks the toggle with the matching id, so the grid opens on the relay's
        // current on-icon; for example, GATE_OPPOSITE checks gates_icon_opposite.
        switch (mRelayItem.getRelayIconType()) {
            case LIGHTBULB:
                mRelayIconGroup.check(R.id.bulb_icon);
                break;
            case LIGHTBULB_OPPOSITE:
                mRelayIconGroup.check(R.id.bulb_icon_opposite);
                break;
            case LIGHTBULB_OFF:
                mRelayIconGroup.check(R.id.bulb_icon_off);
                break;
            case LIGHTBULB_OPPOSITE_OFF:
                mRelayIconGroup.check(R.id.bulb_icon_opposite_off);
                break;
            case LOCK:
                mRelayIconGroup.check(R.id.lock_icon);
                break;
            case LOCK_OPPOSITE:
                mRelayIconGroup.check(R.id.lock_icon_opposite);
                break;
            case LOCK_OFF:
                mRelayIconGroup.check(R.id.lock_icon_off);
                break;
            case LOCK_OPPOSITE_OFF:
                mRelayIconGroup.check(R.id.lock_icon_opposite_off);
                break;
            case SHADE:
                mRelayIconGroup.check(R.id.shade_icon);
                break;
            case SHADE_OPPOSITE:
                mRelayIconGroup.check(R.id.shade_icon_opposite);
                break;
            case SHADE_OFF:
                mRelayIconGroup.check(R.id.shade_icon_off);
                break;
            case SHADE_OPPOSITE_OFF:
                mRelayIconGroup.check(R.id.shade_icon_opposite_off);
                break;
            case BARRIER:
                mRelayIconGroup.check(R.id.barriers_icon);
                break;
            case BARRIER_OPPOSITE:
                mRelayIconGroup.check(R.id.barriers_icon_opposite);
                break;
            case BARRIER_OFF:
                mRelayIconGroup.check(R.id.barriers_icon_off);
                break;
            case BARRIER_OPPOSITE_OFF:
                mRelayIconGroup.check(R.id.barriers_icon_opposite_off);
                break;
            case GATE:
                mRelayIconGroup.check(R.id.gates_icon);
                break;
            case GATE_OPPOSITE:
                mRelayIconGroup.check(R.id.gates_icon_opposite);
                break;
            case GATE_OFF:
                mRelayIconGroup.check(R.id.gates_icon_off);
                break;
            case GATE_OPPOSITE_OFF:
                mRelayIconGroup.check(R.id.gates_icon_opposite_off);
                break;

            case DEFAULT_OPPOSITE:
                mRelayIconGroup.check(R.id.default_icon_opposite);
                break;
            case DEFAULT_OFF:
                mRelayIconGroup.check(R.id.default_icon_off);
                break;
            case DEFAULT_OPPOSITE_OFF:
                mRelayIconGroup.check(R.id.default_icon_opposite_off);
                break;
            // DEFAULT and any type not listed select the plain default icon.
            default:
                mRelayIconGroup.check(R.id.default_icon);
        }
    }
}
