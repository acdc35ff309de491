/*
 * Lets the user pick the icon a relay shows in its off state and hands the chosen toggle's id to a
 * RelayDialog.SelectRelayIcon callback. The layout has two icon grids, green and red. onCreate
 * inflates the layout, finds the views, shows only one grid (chosen from the relay's current
 * on-state icon type) and preselects the toggle matching the stored off-state type. The select
 * button reports from whichever grid stays visible and closes the dialog, while cancel closes it
 * without a call.
 */
package pl.rennovel.msc.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.relays.RelayItem;
import pl.rennovel.msc.android.ui.layout.ToggleButtonGroupTableLayout;

public class RelayIconOffDialog extends Dialog {

    private Button mSelectOffIconRelayButton;
    private Button mCancelButton;
    private RelayDialog.SelectRelayIcon mSelectRelayIcon;
    private ToggleButtonGroupTableLayout mRelayIconGroupGreen;
    private ToggleButtonGroupTableLayout mRelayIconGroupRed;
    private RelayItem mRelayItem;
    /**
     * Tells selectRelayIconForStateOff which grid to read. It starts true and only implementView
     * changes it, so implementView must run before any selection.
     */
    private Boolean isOffStateRed = true;

    public RelayIconOffDialog(Context context, RelayDialog.SelectRelayIcon selectRelayIcon, RelayItem relayItem) {
        super(context);
        this.mSelectRelayIcon = selectRelayIcon;
        this.mRelayItem = relayItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_relay_icon_off);

        findViews();
        implementView();
    }

    private void findViews() {
        mSelectOffIconRelayButton = findViewById(R.id.select_off_icon_relay_btn);
        mCancelButton = findViewById(R.id.cancel_relay_icon_off_btn);
        mRelayIconGroupGreen = findViewById(R.id.radio_group_icons_off_green);
        mRelayIconGroupRed = findViewById(R.id.radio_group_icons_off_red);

    }

    private void implementView() {
        // A substring test on the enum name. An on-icon such as LOCK_OFF contains OFF, so the red
        // grid is hidden and the green one is used; an on-icon such as LOCK keeps the red grid.
        // The off-icon is therefore picked from the opposite colour set to the on-icon.
        if (mRelayItem.getRelayIconType().name().contains("OFF")) {
            mRelayIconGroupRed.setVisibility(View.GONE);
            isOffStateRed = false;
        } else {
            mRelayIconGroupGreen.setVisibility(View.GONE);
        }

        mSelectOffIconRelayButton.setOnClickListener(v -> selectRelayIconForStateOff());
        mCancelButton.setOnClickListener(view -> dismiss());
        initRelayButton();
    }

    private void selectRelayIconForStateOff() {
        // Passes the layout id of the checked toggle rather than an icon type value.
        if (isOffStateRed) {
            mSelectRelayIcon.setOffIcon(mRelayIconGroupRed.getCheckedRadioButtonId());
        } else {
            mSelectRelayIcon.setOffIcon(mRelayIconGroupGreen.getCheckedRadioButtonId());
        }
        dismiss();
    }

    private void initRelayButton() {
        // Types ending in OFF are checked in the red grid and all others in the green grid,
        // whichever grid implementView left visible.
        switch (mRelayItem.getRelayIconTypeOff()) {
            case LIGHTBULB:
                mRelayIconGroupGreen.check(R.id.bulb_icon);
                break;
            case LIGHTBULB_OPPOSITE:
                mRelayIconGroupGreen.check(R.id.bulb_icon_opposite);
                break;
            case LIGHTBULB_OFF:
                mRelayIconGroupRed.check(R.id.bulb_icon_off);
                break;
            case LIGHTBULB_OPPOSITE_OFF:
                mRelayIconGroupRed.check(R.id.bulb_icon_opposite_off);
                break;
            case LOCK:
                mRelayIconGroupGreen.check(R.id.lock_icon);
                break;
            case LOCK_OPPOSITE:
                mRelayIconGroupGreen.check(R.id.lock_icon_opposite);
                break;
            case LOCK_OFF:
                mRelayIconGroupRed.check(R.id.lock_icon_off);
                break;
            case LOCK_OPPOSITE_OFF:
                mRelayIconGroupRed.check(R.id.lock_icon_opposite_off);
                break;
            case SHADE:
                mRelayIconGroupGreen.check(R.id.shade_icon);
                break;
            case SHADE_OPPOSITE:
                mRelayIconGroupGreen.check(R.id.shade_icon_opposite);
                break;
            case SHADE_OFF:
                mRelayIconGroupRed.check(R.id.shade_icon_off);
                break;
            case SHADE_OPPOSITE_OFF:
                mRelayIconGroupRed.check(R.id.shade_icon_opposite_off);
                break;
            case BARRIER:
                mRelayIconGroupGreen.check(R.id.barriers_icon);
                break;
            case BARRIER_OPPOSITE:
                mRelayIconGroupGreen.check(R.id.barriers_icon_opposite);
                break;
            case BARRIER_OFF:
                mRelayIconGroupRed.check(R.id.barriers_icon_off);
                break;
            case BARRIER_OPPOSITE_OFF:
                mRelayIconGroupRed.check(R.id.barriers_icon_opposite_off);
                break;
            case GATE:
                mRelayIconGroupGreen.check(R.id.gates_icon);
                break;
            case GATE_OPPOSITE:
                mRelayIconGroupGreen.check(R.id.gates_icon_opposite);
                break;
            case GATE_OFF:
                mRelayIconGroupRed.check(R.id.gates_icon_off);
                break;
            case GATE_OPPOSITE_OFF:
                mRelayIconGroupRed.check(R.id.gates_icon_opposite_off);
                break;
            case DEFAULT_OPPOSITE:
                mRelayIconGroupGreen.check(R.id.default_icon_opposite);
                break;
            case DEFAULT_OFF:
                mRelayIconGroupRed.check(R.id.default_icon_off);
                break;
            case DEFAULT_OPPOSITE_OFF:
                mRelayIconGroupRed.check(R.id.default_icon_opposite_off);
                break;
            // DEFAULT and any type not listed fall back to the plain default icon in the green
            // grid.
            default:
                mRelayIconGroupGreen.check(R.id.default_icon);
        }
    }
}
