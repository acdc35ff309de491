/*
 * Lets the user edit one relay's label and its two icon types (on and off). Icon choices are
 * written straight onto the RelayItem passed to the constructor, and on save the item and the
 * edited label go to the ClickRelay callback. onCreate builds the SelectRelayIcon callback,
 * inflates the layout, looks up the views, then wires the listeners and paints the current icons.
 * The picker dialogs opened from the two image buttons report a chosen view id back through that
 * callback, which maps the id to a RelayIconType and a drawable. Save is accepted only when one
 * icon type counts as green and the other as red under the two static classifiers at the bottom;
 * otherwise a toast is shown and the dialog stays open.
 */
package pl.rennovel.msc.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.relays.RelayIconType;
import pl.rennovel.msc.android.features.main.actions.relays.RelayItem;
import pl.rennovel.msc.android.features.main.actions.relays.RelayListRecyclerViewAdapter;

/**
 * The item reference is kept as given, so every icon change made here, including those made
 * through the pickers, is visible to any other holder of the same RelayItem, even if the dialog is
 * later cancelled.
 */
public class RelayDialog extends Dialog {

    /**
     * Callback handed to the on-icon and off-icon picker dialogs; each method receives an R.id
     * view id naming the chosen icon, and the implementation built in onCreate records the
     * matching type on the item and refreshes the matching button.
     */
    public interface SelectRelayIcon {
        void setOnIcon(int id);

        void setOffIcon(int id);
    }

    /**
     * Receives the edited item and label text only when save passes validation; the cancel button
     * never reaches it.
     */
    private RelayListRecyclerViewAdapter.ClickRelay mclickRelay;
    /**
     * Same object the caller supplied; its label is read once to prefill the field, while its icon
     * types are read and written throughout the dialog's life.
     */
    private RelayItem mRelayItem;
    private Button mSaveRelayButton;
    private Button mCancelRelayNameButton;
    private ImageButton mRelayButtonOn;
    private TextInputEditText mLabel;
    private ImageButton mRelayButtonOff;
    /**
     * Created in onCreate before the views exist, yet its methods touch mRelayButtonOn and
     * mRelayButtonOff; this works because it is reached only from picker dialogs opened by
     * clicking those buttons, which happens after findViews.
     */
    private SelectRelayIcon mSelectRelayIcon;

    /**
     * Stores the callback and item without copying; views are not touched here because they exist
     * only after onCreate inflates the layout.
     */
    public RelayDialog(Context context, RelayListRecyclerViewAdapter.ClickRelay clickRelay, RelayItem relayItem) {
        super(context);
        mclickRelay = clickRelay;
        mRelayItem = relayItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSelectRelayIcon = new SelectRelayIcon() {
            @Override
            public void setOnIcon(int id) {
                // Java matches case labels regardless of their order, so the leading default only
                // catches ids not listed below; an unknown id resets the on icon to DEFAULT with
                // ic_relay_button_on. Each case sets the type on the item and the image on the
                // button together, keeping the two in step; for example R.id.lock_icon_off gives
                // LOCK_OFF and ic_lock_red.
                switch (id) {
                    default:
                        mRelayItem.setRelayIconType(RelayIconType.DEFAULT);
                        mRelayButtonOn.setImageResource(R.drawable.ic_relay_button_on);
                        break;
                    case R.id.default_icon_opposite:
                        mRelayItem.setRelayIconType(RelayIconType.DEFAULT_OPPOSITE);
                        mRelayButtonOn.setImageResource(R.drawable.ic_relay_button_on_opposite);
                        break;
                    case R.id.default_icon_off:
                        mRelayItem.setRelayIconType(RelayIconType.DEFAULT_OFF);
                        mRelayButtonOn.setImageResource(R.drawable.ic_relay_button_off);
                        break;
                    case R.id.default_icon_opposite_off:
                        mRelayItem.setRelayIconType(RelayIconType.DEFAULT_OPPOSITE_OFF);
                        mRelayButtonOn.setImageResource(R.drawable.ic_relay_button_off_opposite);
                        break;
                    case R.id.bulb_icon:
                        mRelayItem.setRelayIconType(RelayIconType.LIGHTBULB);
                        mRelayButtonOn.setImageResource(R.drawable.ic_light_green);
                        break;
                    case R.id.bulb_icon_opposite:
                        mRelayItem.setRelayIconType(RelayIconType.LIGHTBULB_OPPOSITE);
                        mRelayButtonOn.setImageResource(R.drawable.ic_light_green_opposite);
                        break;
                    case R.id.bulb_icon_off:
                        mRelayItem.setRelayIconType(RelayIconType.LIGHTBULB_OFF);
                        mRelayButtonOn.setImageResource(R.drawable.ic_light_red);
                        break;
                    case R.id.bulb_icon_opposite_off:
                        mRelayItem.setRelayIconType(RelayIconType.LIGHTBULB_OPPOSITE_OFF);
                        mRelayButtonOn.setImageResource(R.drawable.ic_light_red_opposite);
                        break;
                    case R.id.lock_icon:
                        mRelayItem.setRelayIconType(RelayIconType.LOCK);
                        mRelayButtonOn.setImageResource(R.drawable.ic_lock_green);
                        break;
                    case R.id.lock_icon_opposite:
                        mRelayItem.setRelayIconType(RelayIconType.LOCK_OPPOSITE);
                        mRelayButtonOn.setImageResource(R.drawable.ic_lock_green_opposite);
                        break;
                    case R.id.lock_icon_off:
                        mRelayItem.setRelayIconType(RelayIconType.LOCK_OFF);
                        mRelayButtonOn.setImageResource(R.drawable.ic_lock_red);
                        break;
                    case R.id.lock_icon_opposite_off:
                        mRelayItem.setRelayIconType(RelayIconType.LOCK_OPPOSITE_OFF);
                        mRelayButtonOn.setImageResource(R.drawable.ic_lock_red_opposite);
                        break;
                    case R.id.shade_icon:
                        mRelayItem.setRelayIconType(RelayIconType.SHADE);
                        mRelayButtonOn.setImageResource(R.drawable.ic_shade_green);
                        break;
                    case R.id.shade_icon_opposite:
                        mRelayItem.setRelayIconType(RelayIconType.SHADE_OPPOSITE);
                        mRelayButtonOn.setImageResource(R.drawable.ic_shade_green_opposite);
                        break;
                    case R.id.shade_icon_off:
                        mRelayItem.setRelayIconType(RelayIconType.SHADE_OFF);
                        mRelayButtonOn.setImageResource(R.drawable.ic_shade_red);
                        break;
                    case R.id.shade_icon_opposite_off:
                        mRelayItem.setRelayIconType(RelayIconType.SHADE_OPPOSITE_OFF);
                        mRelayButtonOn.setImageResource(R.drawable.ic_shade_red_opposite);
                        break;
                    case R.id.barriers_icon:
                        mRelayItem.setRelayIconType(RelayIconType.BARRIER);
                        mRelayButtonOn.setImageResource(R.drawable.ic_barrier_green);
                        break;
                    case R.id.barriers_icon_opposite:
                        mRelayItem.setRelayIconType(RelayIconType.BARRIER_OPPOSITE);
                        mRelayButtonOn.setImageResource(R.drawable.ic_barrier_green_opposite);
                        break;
                    case R.id.barriers_icon_off:
                        mRelayItem.setRelayIconType(RelayIconType.BARRIER_OFF);
                        mRelayButtonOn.setImageResource(R.drawable.ic_barrier_red);
                        break;
                    case R.id.barriers_icon_opposite_off:
                        mRelayItem.setRelayIconType(RelayIconType.BARRIER_OPPOSITE_OFF);
                        mRelayButtonOn.setImageResource(R.drawable.ic_barrier_red_opposite);
                        break;
                    case R.id.gates_icon:
                        mRelayItem.setRelayIconType(RelayIconType.GATE);
                        mRelayButtonOn.setImageResource(R.drawable.ic_gate_green);
                        break;
                    case R.id.gates_icon_opposite:
                        mRelayItem.setRelayIconType(RelayIconType.GATE_OPPOSITE);
                        mRelayButtonOn.setImageResource(R.drawable.ic_gate_green_opposite);
                        break;
                    case R.id.gates_icon_off:
                        mRelayItem.setRelayIconType(RelayIconType.GATE_OFF);
                        mRelayButtonOn.setImageResource(R.drawable.ic_gate_red);
                        break;
                    case R.id.gates_icon_opposite_off:
                        mRelayItem.setRelayIconType(RelayIconType.GATE_OPPOSITE_OFF);
                        mRelayButtonOn.setImageResource(R.drawable.ic_gate_red_opposite);
                        break;
                }
            }

            @Override
            public void setOffIcon(int id) {
                // Mirrors setOnIcon but writes setRelayIconTypeOff and the off button, using the
                // identical id-to-type table. So an off icon may be a non-OFF type and an on icon
                // an OFF type; only isIconValid at save decides whether the pair is accepted. An
                // unrecognised id falls back to DEFAULT with the ic_relay_button_on drawable.
                switch (id) {
                    default:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.DEFAULT);
                        mRelayButtonOff.setImageResource(R.drawable.ic_relay_button_on);
                        break;
                    case R.id.default_icon_opposite:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.DEFAULT_OPPOSITE);
                        mRelayButtonOff.setImageResource(R.drawable.ic_relay_button_on_opposite);
                        break;
                    case R.id.default_icon_off:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.DEFAULT_OFF);
                        mRelayButtonOff.setImageResource(R.drawable.ic_relay_button_off);
                        break;
                    case R.id.default_icon_opposite_off:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.DEFAULT_OPPOSITE_OFF);
                        mRelayButtonOff.setImageResource(R.drawable.ic_relay_button_off_opposite);
                        break;
                    case R.id.bulb_icon:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.LIGHTBULB);
                        mRelayButtonOff.setImageResource(R.drawable.ic_light_green);
                        break;
                    case R.id.bulb_icon_opposite:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.LIGHTBULB_OPPOSITE);
                        mRelayButtonOff.setImageResource(R.drawable.ic_light_green_opposite);
                        break;
                    case R.id.bulb_icon_off:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.LIGHTBULB_OFF);
                        mRelayButtonOff.setImageResource(R.drawable.ic_light_red);
                        break;
                    case R.id.bulb_icon_opposite_off:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.LIGHTBULB_OPPOSITE_OFF);
                        mRelayButtonOff.setImageResource(R.drawable.ic_light_red_opposite);
                        break;
                    case R.id.lock_icon:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.LOCK);
                        mRelayButtonOff.setImageResource(R.drawable.ic_lock_green);
                        break;
                    case R.id.lock_icon_opposite:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.LOCK_OPPOSITE);
                        mRelayButtonOff.setImageResource(R.drawable.ic_lock_green_opposite);
                        break;
                    case R.id.lock_icon_off:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.LOCK_OFF);
                        mRelayButtonOff.setImageResource(R.drawable.ic_lock_red);
                        break;
                    case R.id.lock_icon_opposite_off:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.LOCK_OPPOSITE_OFF);
                        mRelayButtonOff.setImageResource(R.drawable.ic_lock_red_opposite);
                        break;
                    case R.id.shade_icon:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.SHADE);
                        mRelayButtonOff.setImageResource(R.drawable.ic_shade_green);
                        break;
                    case R.id.shade_icon_opposite:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.SHADE_OPPOSITE);
                        mRelayButtonOff.setImageResource(R.drawable.ic_shade_green_opposite);
                        break;
                    case R.id.shade_icon_off:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.SHADE_OFF);
                        mRelayButtonOff.setImageResource(R.drawable.ic_shade_red);
                        break;
                    case R.id.shade_icon_opposite_off:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.SHADE_OPPOSITE_OFF);
                        mRelayButtonOff.setImageResource(R.drawable.ic_shade_red_opposite);
                        break;
                    case R.id.barriers_icon:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.BARRIER);
                        mRelayButtonOff.setImageResource(R.drawable.ic_barrier_green);
                        break;
                    case R.id.barriers_icon_opposite:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.BARRIER_OPPOSITE);
                        mRelayButtonOff.setImageResource(R.drawable.ic_barrier_green_opposite);
                        break;
                    case R.id.barriers_icon_off:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.BARRIER_OFF);
                        mRelayButtonOff.setImageResource(R.drawable.ic_barrier_red);
                        break;
                    case R.id.barriers_icon_opposite_off:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.BARRIER_OPPOSITE_OFF);
                        mRelayButtonOff.setImageResource(R.drawable.ic_barrier_red_opposite);
                        break;
                    case R.id.gates_icon:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.GATE);
                        mRelayButtonOff.setImageResource(R.drawable.ic_gate_green);
                        break;
                    case R.id.gates_icon_opposite:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.GATE_OPPOSITE);
                        mRelayButtonOff.setImageResource(R.drawable.ic_gate_green_opposite);
                        break;
                    case R.id.gates_icon_off:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.GATE_OFF);
                        mRelayButtonOff.setImageResource(R.drawable.ic_gate_red);
                        break;
                    case R.id.gates_icon_opposite_off:
                        mRelayItem.setRelayIconTypeOff(RelayIconType.GATE_OPPOSITE_OFF);
                        mRelayButtonOff.setImageResource(R.drawable.ic_gate_red_opposite);
                        break;
                }
            }
        };
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout has to be set before findViews, otherwise its findViewById lookups would find
        // nothing.
        setContentView(R.layout.dialog_relay_details);
        findViews();
        // implementView reads the views found just above, so these two calls cannot be swapped.
        implementView();
    }

    /**
     * Looks up the five views this dialog uses and prepares the label field; every id looked up
     * here must exist in dialog_relay_details.
     */
    private void findViews() {
        mLabel = findViewById(R.id.relay_dialog_name_tv);
        // Makes the label editable, shows its cursor and gives it focus as soon as the dialog
        // opens, so the user can type straight away.
        mLabel.setCursorVisible(true);
        mLabel.setFocusableInTouchMode(true);
        mLabel.requestFocus();
        mLabel.setEnabled(true);
        mSaveRelayButton = findViewById(R.id.save_relay_btn);
        mCancelRelayNameButton = findViewById(R.id.cancel_relay_icon_on_btn);
        mRelayButtonOn = findViewById(R.id.relay_icon_on);
        mRelayButtonOff = findViewById(R.id.relay_icon_off);
    }

    private void implementView() {
        // Prefills the field with the item's current label. The item's label itself is never
        // changed here; the new text is read only at save and passed separately to
        // clickUpdateRelay.
        mLabel.setText(mRelayItem.getmLabel());
        mSaveRelayButton.setOnClickListener(v -> onSaveRelayButtonClicked());
        // Cancel just dismisses; icon types already written onto mRelayItem by the pickers are not
        // rolled back.
        mCancelRelayNameButton.setOnClickListener(v -> dismiss());
        // A new picker is created on each click and given the shared callback, so its choice lands
        // in setOnIcon; the off button does the same for setOffIcon.
        mRelayButtonOn.setOnClickListener(v -> new RelayIconOnDialog(getContext(), mSelectRelayIcon, mRelayItem).show());
        mRelayButtonOff.setOnClickListener(v -> new RelayIconOffDialog(getContext(), mSelectRelayIcon, mRelayItem).show());
        // Icons are painted after the listeners are set. initRelayIconOff may fill in a missing
        // off type derived from the on type, so it runs second.
        initRelayIconOn();
        initRelayIconOff();
    }

    /**
     * Paints the on button from the stored on type. A switch on an enum throws
     * NullPointerException when the value is null, so the item must arrive with a non-null on
     * type. DEFAULT and any constant without its own case fall into default and get
     * ic_relay_button_on.
     */
    private void initRelayIconOn() {
        switch (mRelayItem.getRelayIconType()) {
            case LIGHTBULB:
                mRelayButtonOn.setImageResource(R.drawable.ic_light_green);
                break;
            case LIGHTBULB_OPPOSITE:
                mRelayButtonOn.setImageResource(R.drawable.ic_light_green_opposite);
                break;
            case LIGHTBULB_OFF:
                mRelayButtonOn.setImageResource(R.drawable.ic_light_red);
                break;
            case LIGHTBULB_OPPOSITE_OFF:
                mRelayButtonOn.setImageResource(R.drawable.ic_light_red_opposite);
                break;
            case LOCK:
                mRelayButtonOn.setImageResource(R.drawable.ic_lock_green);
                break;
            case LOCK_OPPOSITE:
                mRelayButtonOn.setImageResource(R.drawable.ic_lock_green_opposite);
                break;
            case LOCK_OFF:
                mRelayButtonOn.setImageResource(R.drawable.ic_lock_red);
                break;
            case LOCK_OPPOSITE_OFF:
                mRelayButtonOn.setImageResource(R.drawable.ic_lock_red_opposite);
                break;
            case SHADE:
                mRelayButtonOn.setImageResource(R.drawable.ic_shade_green);
                break;
            case SHADE_OPPOSITE:
                mRelayButtonOn.setImageResource(R.drawable.ic_shade_green_opposite);
                break;
            case SHADE_OFF:
                mRelayButtonOn.setImageResource(R.drawable.ic_shade_red);
                break;
            case SHADE_OPPOSITE_OFF:
                mRelayButtonOn.setImageResource(R.drawable.ic_shade_red_opposite);
                break;
            case BARRIER:
                mRelayButtonOn.setImageResource(R.drawable.ic_barrier_green);
                break;
            case BARRIER_OPPOSITE:
                mRelayButtonOn.setImageResource(R.drawable.ic_barrier_green_opposite);
                break;
            case BARRIER_OFF:
                mRelayButtonOn.setImageResource(R.drawable.ic_barrier_red);
                break;
            case BARRIER_OPPOSITE_OFF:
                mRelayButtonOn.setImageResource(R.drawable.ic_barrier_red_opposite);
                break;
            case GATE:
                mRelayButtonOn.setImageResource(R.drawable.ic_gate_green);
                break;
            case GATE_OPPOSITE:
                mRelayButtonOn.setImageResource(R.drawable.ic_gate_green_opposite);
                break;
            case GATE_OFF:
                mRelayButtonOn.setImageResource(R.drawable.ic_gate_red);
                break;
            case GATE_OPPOSITE_OFF:
                mRelayButtonOn.setImageResource(R.drawable.ic_gate_red_opposite);
                break;
            case DEFAULT_OPPOSITE:
                mRelayButtonOn.setImageResource(R.drawable.ic_relay_button_on_opposite);
                break;
            case DEFAULT_OFF:
                mRelayButtonOn.setImageResource(R.drawable.ic_relay_button_off);
                break;
            case DEFAULT_OPPOSITE_OFF:
                mRelayButtonOn.setImageResource(R.drawable.ic_relay_button_off_opposite);
                break;
            default:
                mRelayButtonOn.setImageResource(R.drawable.ic_relay_button_on);
                break;
        }
    }

    /**
     * Paints the off button from the stored off type. When no off type is stored, it derives one
     * from the on type and writes it back to the item, so that save later sees a non-null off
     * type.
     */
    private void initRelayIconOff() {
        if (mRelayItem.getRelayIconTypeOff() != null) {
        // Same type-to-drawable table as initRelayIconOn, but driving the off button.
        switch (mRelayItem.getRelayIconTypeOff()) {
            case LIGHTBULB:
                mRelayButtonOff.setImageResource(R.drawable.ic_light_green);
                break;
            case LIGHTBULB_OPPOSITE:
                mRelayButtonOff.setImageResource(R.drawable.ic_light_green_opposite);
                break;
            case LIGHTBULB_OFF:
                mRelayButtonOff.setImageResource(R.drawable.ic_light_red);
                break;
            case LIGHTBULB_OPPOSITE_OFF:
                mRelayButtonOff.setImageResource(R.drawable.ic_light_red_opposite);
                break;
            case LOCK:
                mRelayButtonOff.setImageResource(R.drawable.ic_lock_green);
                break;
            case LOCK_OPPOSITE:
                mRelayButtonOff.setImageResource(R.drawable.ic_lock_green_opposite);
                break;
            case LOCK_OFF:
                mRelayButtonOff.setImageResource(R.drawable.ic_lock_red);
                break;
            case LOCK_OPPOSITE_OFF:
                mRelayButtonOff.setImageResource(R.drawable.ic_lock_red_opposite);
                break;
            case SHADE:
                mRelayButtonOff.setImageResource(R.drawable.ic_shade_green);
                break;
            case SHADE_OPPOSITE:
                mRelayButtonOff.setImageResource(R.drawable.ic_shade_green_opposite);
                break;
            case SHADE_OFF:
                mRelayButtonOff.setImageResource(R.drawable.ic_shade_red);
                break;
            case SHADE_OPPOSITE_OFF:
                mRelayButtonOff.setImageResource(R.drawable.ic_shade_red_opposite);
                break;
            case BARRIER:
                mRelayButtonOff.setImageResource(R.drawable.ic_barrier_green);
                break;
            case BARRIER_OPPOSITE:
                mRelayButtonOff.setImageResource(R.drawable.ic_barrier_green_opposite);
                break;
            case BARRIER_OFF:
                mRelayButtonOff.setImageResource(R.drawable.ic_barrier_red);
                break;
            case BARRIER_OPPOSITE_OFF:
                mRelayButtonOff.setImageResource(R.drawable.ic_barrier_red_opposite);
                break;
            case GATE:
                mRelayButtonOff.setImageResource(R.drawable.ic_gate_green);
                break;
            case GATE_OPPOSITE:
                mRelayButtonOff.setImageResource(R.drawable.ic_gate_green_opposite);
                break;
            case GATE_OFF:
                mRelayButtonOff.setImageResource(R.drawable.ic_gate_red);
                break;
            case GATE_OPPOSITE_OFF:
                mRelayButtonOff.setImageResource(R.drawable.ic_gate_red_opposite);
                break;
            case DEFAULT_OPPOSITE:
                mRelayButtonOff.setImageResource(R.drawable.ic_relay_button_on_opposite);
                break;
            case DEFAULT_OFF:
                mRelayButtonOff.setImageResource(R.drawable.ic_relay_button_off);
                break;
            case DEFAULT_OPPOSITE_OFF:
                mRelayButtonOff.setImageResource(R.drawable.ic_relay_button_off_opposite);
                break;
            default:
                mRelayButtonOff.setImageResource(R.drawable.ic_relay_button_on);
                break;
        }
        } else {
            // Only the five plain on types get their own OFF counterpart; every other on type gets
            // DEFAULT_OFF, including the OPPOSITE and OFF variants and DEFAULT. For example LOCK
            // yields LOCK_OFF and ic_lock_red, which passes isIconValid. An on type of LOCK_OFF
            // instead yields DEFAULT_OFF, a red-red pair that save refuses until the user picks a
            // green off icon. A null on type throws here too.
            switch (mRelayItem.getRelayIconType()) {
                case LIGHTBULB:
                    mRelayItem.setRelayIconTypeOff(RelayIconType.LIGHTBULB_OFF);
                    mRelayButtonOff.setImageResource(R.drawable.ic_light_red);
                    break;
                case LOCK:
                    mRelayItem.setRelayIconTypeOff(RelayIconType.LOCK_OFF);
                    mRelayButtonOff.setImageResource(R.drawable.ic_lock_red);
                    break;
                case SHADE:
                    mRelayItem.setRelayIconTypeOff(RelayIconType.SHADE_OFF);
                    mRelayButtonOff.setImageResource(R.drawable.ic_shade_red);
                    break;
                case BARRIER:
                    mRelayItem.setRelayIconTypeOff(RelayIconType.BARRIER_OFF);
                    mRelayButtonOff.setImageResource(R.drawable.ic_barrier_red);
                    break;
                case GATE:
                    mRelayItem.setRelayIconTypeOff(RelayIconType.GATE_OFF);
                    mRelayButtonOff.setImageResource(R.drawable.ic_gate_red);
                    break;
                default:
                    mRelayItem.setRelayIconTypeOff(RelayIconType.DEFAULT_OFF);
                    mRelayButtonOff.setImageResource(R.drawable.ic_relay_button_off);
                    break;
            }
        }
    }

    /**
     * The two null checks come first so that && short-circuits before isIconValid, whose
     * classifiers would throw on a null type. On success the label text is passed alongside the
     * item rather than written onto it, and the dialog closes.
     */
    private void onSaveRelayButtonClicked() {
        if (mRelayItem.getRelayIconType() != null && mRelayItem.getRelayIconTypeOff() != null && isIconValid()) {
            mclickRelay.clickUpdateRelay(mRelayItem, mLabel.getText().toString());
            dismiss();
        } else {
            // The dialog is not dismissed on failure, so the current selections stay on screen and
            // the user can pick again.
            Toast.makeText(getContext(), getContext().getString(R.string.relay_icon_different_color_required), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * && binds tighter than ||, so this is true exactly when one type is green and the other red,
     * in either order. Green-green and red-red pairs both fail; for example LIGHTBULB with
     * LIGHTBULB_OFF passes, while LIGHTBULB with DEFAULT fails. Both types must be non-null, since
     * the classifiers switch on them.
     */
    public boolean isIconValid() {
        if (isRelayIconGreen(mRelayItem.getRelayIconType()) && isRelayIconRed(mRelayItem.getRelayIconTypeOff()) ||
                isRelayIconRed(mRelayItem.getRelayIconType()) && isRelayIconGreen(mRelayItem.getRelayIconTypeOff())) {
            return true;
        }
        return false;
    }

    /**
     * Classifies by the OFF suffix: the twelve constants ending in _OFF count as red, and the
     * twelve plain or OPPOSITE constants do not. Those explicit false cases share the default
     * branch, so any other constant also returns false. Passing null throws NullPointerException
     * from the switch.
     */
    public static boolean isRelayIconRed(RelayIconType relayIconType) {
        switch (relayIconType) {
            case LIGHTBULB_OFF:
            case LIGHTBULB_OPPOSITE_OFF:
            case LOCK_OFF:
            case LOCK_OPPOSITE_OFF:
            case SHADE_OFF:
            case SHADE_OPPOSITE_OFF:
            case BARRIER_OFF:
            case BARRIER_OPPOSITE_OFF:
            case GATE_OFF:
            case GATE_OPPOSITE_OFF:
            case DEFAULT_OFF:
            case DEFAULT_OPPOSITE_OFF:
                return true;
            case LIGHTBULB:
            case LIGHTBULB_OPPOSITE:
            case LOCK:
            case LOCK_OPPOSITE:
            case SHADE:
            case SHADE_OPPOSITE:
            case BARRIER:
            case BARRIER_OPPOSITE:
            case GATE:
            case GATE_OPPOSITE:
            case DEFAULT_OPPOSITE:
            case DEFAULT:
            default:
                return false;
        }
    }

    /**
     * Complement of isRelayIconRed over the twenty-four listed constants: the twelve without the
     * OFF suffix are green. Any other constant returns false from both classifiers, so isIconValid
     * rejects any pair containing it. Null throws here as well.
     */
    public static boolean isRelayIconGreen(RelayIconType relayIconType) {
        switch (relayIconType) {
            case LIGHTBULB:
            case LIGHTBULB_OPPOSITE:
            case LOCK:
            case LOCK_OPPOSITE:
            case SHADE:
            case SHADE_OPPOSITE:
            case BARRIER:
            case BARRIER_OPPOSITE:
            case GATE:
            case GATE_OPPOSITE:
            case DEFAULT_OPPOSITE:
            case DEFAULT:
                return true;
            case LIGHTBULB_OFF:
            case LIGHTBULB_OPPOSITE_OFF:
            case LOCK_OFF:
            case LOCK_OPPOSITE_OFF:
            case SHADE_OFF:
            case SHADE_OPPOSITE_OFF:
            case BARRIER_OFF:
            case BARRIER_OPPOSITE_OFF:
            case GATE_OFF:
            case GATE_OPPOSITE_OFF:
            case DEFAULT_OFF:
            case DEFAULT_OPPOSITE_OFF:
            default:
                return false;
        }
    }
}
