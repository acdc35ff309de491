/*
 * Shows a relay's state as an image button. initButton stores the state and the on and off icon
 * types, and setImage picks either the spinner or the icon that matches them. The nested click
 * listener reads and moves the shared state field, turning OFF and ON into LOADING before it hands
 * the click to the subclass callback. The listener does not redraw, so the picture only changes
 * through initButton or animateCountDownTimer. animateCountDownTimer flips to the opposite icon
 * for five seconds and then redraws whatever state the button holds at that moment.
 */
package pl.rennovel.msc.android.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageButton;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.relays.RelayIconType;

/**
 * Custom Button for android screen. Contains logic to used on onClick relay io state.
 * <p>
 * Use this button instead of custom state list drawable button and customized using xml.
 */
public final class RelayButton extends AppCompatImageButton {
    //declaration variables
    private State state = State.LOADING;
    /**
     * Icon type used for ON and MONOSTABLE. The default case of setOnIconState covers DEFAULT and
     * any other constant not listed there.
     */
    private RelayIconType relayIconType = RelayIconType.DEFAULT;
    /**
     * Icon type used for OFF. initButton replaces it either with the caller's value or with
     * RelayIconType.getDefaultOffValue of the on type.
     */
    private RelayIconType relayIconTypeOff = RelayIconType.DEFAULT_OFF;

    //region button supported states
    public enum State {
        /**
         * MONOSTABLE draws like ON, but a click on it never moves the state to LOADING, so every
         * click reaches onClickOn.
         */
        OFF, ON, LOADING, MONOSTABLE
    }
    //endregion

    //region necessary part of button, do not touch
    public RelayButton(Context context) {
        // Every constructor leaves the fields at their defaults and draws nothing of its own. The
        // image shown is whatever the layout sets until initButton runs.
        super(context);
    }

    public RelayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //endregion

    /**
     * Initialization of button, must to use to customized button
     * @param state - button state, LOADING until initialized
     * @param relayIconType - on icon for button, DEFAULT until initialized
     * @param relayIconTypeOff - off icon for button, if is null the default off value of relayIconType is used
     */
    public void initButton(State state, RelayIconType relayIconType, RelayIconType relayIconTypeOff) {
        // The state is stored before the icons are resolved. setImage at the end must run last
        // because it reads all three fields.
        this.state = state;
        this.relayIconType = relayIconType;
        // Example: initButton(ON, GATE, GATE_OFF) keeps GATE_OFF, so ON shows ic_gate_green and
        // OFF would show ic_gate_red. Passing null instead derives the off type from GATE.
        if (relayIconTypeOff != null) {
            this.relayIconTypeOff = relayIconTypeOff;
        }else{
            this.relayIconTypeOff = RelayIconType.getDefaultOffValue(this.relayIconType);
        }
        setImage();
    }

    /**
     * Change type Icons and Animation, based on clicked relay state.
     */
    private void setImage() {
        // Each non-loading branch clears the rotation first, since a spinner started in an earlier
        // LOADING pass would otherwise keep spinning under the new icon.
        switch (state) {
            case OFF:
                clearAnimation();
                setOffIconState();
                break;
            case LOADING:
                setImageResource(R.drawable.ic_loading);
                // rotating animation informs the user that the process is performed in the background
                startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate));
                break;
            case ON:
            // MONOSTABLE falls through to ON and shows the on icon.
            case MONOSTABLE:
                clearAnimation();
                setOnIconState();
                break;
        }
    }

    /**
     * Setting off icon, base on icon type
     */
    private void setOffIconState() {
        // Uses the same mapping as setOnIconState; only the field switched on differs, so an
        // on-style type stored as the off type yields a green icon. DEFAULT and any constant not
        // listed land in default and get ic_relay_button_on.
        switch (relayIconTypeOff) {
            case LIGHTBULB:
                setImageResource(R.drawable.ic_light_green);
                break;
            case LIGHTBULB_OPPOSITE:
                setImageResource(R.drawable.ic_light_green_opposite);
                break;
            case LIGHTBULB_OFF:
                setImageResource(R.drawable.ic_light_red);
                break;
            case LIGHTBULB_OPPOSITE_OFF:
                setImageResource(R.drawable.ic_light_red_opposite);
                break;
            case LOCK:
                setImageResource(R.drawable.ic_lock_green);
                break;
            case LOCK_OPPOSITE:
                setImageResource(R.drawable.ic_lock_green_opposite);
                break;
            case LOCK_OFF:
                setImageResource(R.drawable.ic_lock_red);
                break;
            case LOCK_OPPOSITE_OFF:
                setImageResource(R.drawable.ic_lock_red_opposite);
                break;
            case SHADE:
                setImageResource(R.drawable.ic_shade_green);
                break;
            case SHADE_OPPOSITE:
                setImageResource(R.drawable.ic_shade_green_opposite);
                break;
            case SHADE_OFF:
                setImageResource(R.drawable.ic_shade_red);
                break;
            case SHADE_OPPOSITE_OFF:
                setImageResource(R.drawable.ic_shade_red_opposite);
                break;
            case BARRIER:
                setImageResource(R.drawable.ic_barrier_green);
                break;
            case BARRIER_OPPOSITE:
                setImageResource(R.drawable.ic_barrier_green_opposite);
                break;
            case BARRIER_OFF:
                setImageResource(R.drawable.ic_barrier_red);
                break;
            case BARRIER_OPPOSITE_OFF:
                setImageResource(R.drawable.ic_barrier_red_opposite);
                break;
            case GATE:
                setImageResource(R.drawable.ic_gate_green);
                break;
            case GATE_OPPOSITE:
                setImageResource(R.drawable.ic_gate_green_opposite);
                break;
            case GATE_OFF:
                setImageResource(R.drawable.ic_gate_red);
                break;
            case GATE_OPPOSITE_OFF:
                setImageResource(R.drawable.ic_gate_red_opposite);
                break;
            case DEFAULT_OPPOSITE:
                setImageResource(R.drawable.ic_relay_button_on_opposite);
                break;
            case DEFAULT_OFF:
                setImageResource(R.drawable.ic_relay_button_off);
                break;
            case DEFAULT_OPPOSITE_OFF:
                setImageResource(R.drawable.ic_relay_button_off_opposite);
                break;
            default:
                setImageResource(R.drawable.ic_relay_button_on);
        }
    }

    /**
     * Setting on icon, base on icon type
     */
    private void setOnIconState() {
        // Reads relayIconType. Any constant without its own case, including DEFAULT, falls to
        // default and shows ic_relay_button_on.
        switch (relayIconType) {
            case LIGHTBULB:
                setImageResource(R.drawable.ic_light_green);
                break;
            case LIGHTBULB_OPPOSITE:
                setImageResource(R.drawable.ic_light_green_opposite);
                break;
            case LIGHTBULB_OFF:
                setImageResource(R.drawable.ic_light_red);
                break;
            case LIGHTBULB_OPPOSITE_OFF:
                setImageResource(R.drawable.ic_light_red_opposite);
                break;
            case LOCK:
                setImageResource(R.drawable.ic_lock_green);
                break;
            case LOCK_OPPOSITE:
                setImageResource(R.drawable.ic_lock_green_opposite);
                break;
            case LOCK_OFF:
                setImageResource(R.drawable.ic_lock_red);
                break;
            case LOCK_OPPOSITE_OFF:
                setImageResource(R.drawable.ic_lock_red_opposite);
                break;
            case SHADE:
                setImageResource(R.drawable.ic_shade_green);
                break;
            case SHADE_OPPOSITE:
                setImageResource(R.drawable.ic_shade_green_opposite);
                break;
            case SHADE_OFF:
                setImageResource(R.drawable.ic_shade_red);
                break;
            case SHADE_OPPOSITE_OFF:
                setImageResource(R.drawable.ic_shade_red_opposite);
                break;
            case BARRIER:
                setImageResource(R.drawable.ic_barrier_green);
                break;
            case BARRIER_OPPOSITE:
                setImageResource(R.drawable.ic_barrier_green_opposite);
                break;
            case BARRIER_OFF:
                setImageResource(R.drawable.ic_barrier_red);
                break;
            case BARRIER_OPPOSITE_OFF:
                setImageResource(R.drawable.ic_barrier_red_opposite);
                break;
            case GATE:
                setImageResource(R.drawable.ic_gate_green);
                break;
            case GATE_OPPOSITE:
                setImageResource(R.drawable.ic_gate_green_opposite);
                break;
            case GATE_OFF:
                setImageResource(R.drawable.ic_gate_red);
                break;
            case GATE_OPPOSITE_OFF:
                setImageResource(R.drawable.ic_gate_red_opposite);
                break;
            case DEFAULT_OPPOSITE:
                setImageResource(R.drawable.ic_relay_button_on_opposite);
                break;
            case DEFAULT_OFF:
                setImageResource(R.drawable.ic_relay_button_off);
                break;
            case DEFAULT_OPPOSITE_OFF:
                setImageResource(R.drawable.ic_relay_button_off_opposite);
                break;
            default:
                setImageResource(R.drawable.ic_relay_button_on);
        }
    }

    /**
     * Animation that inform user about change state to opposite, after pressed on clicked it
     * @param clickedState - state earlier set onClickOn or onClickOff
     */
    public void animateCountDownTimer(State clickedState) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one, normally the UI thread.
        Handler handler = new Handler();
        // Shows the icon opposite to clickedState: OFF shows the on icon and ON shows the off
        // icon. LOADING and MONOSTABLE match no case and leave the current image and animation as
        // they are.
        switch (clickedState) {
            case OFF:
                clearAnimation();
                setOnIconState();
                break;
            case ON:
                clearAnimation();
                setOffIconState();
                break;
        }
        // After 5000 ms setImage redraws from the state held then, not from clickedState. For
        // example, if a listener moved the state to LOADING and nothing set it again, the spinner
        // appears. Each call posts its own callback, so calls in quick succession each trigger a
        // later redraw.
        handler.postDelayed(() -> {
            try {
                setImage();
            } catch (Exception e) {
                // Any exception from the redraw is printed and swallowed so it does not propagate
                // out of the posted callback.
                e.printStackTrace();
            }
        }, 5000);
    }

    /**
     * Click listener for button, every method must to over-write
     */
    public abstract static class OnRelayButtonAbstractClickListener implements View.OnClickListener {
        /**
         * The listener reads and writes this button's private state field directly.
         */
        private final RelayButton relayButton;

        //region constructor OnRelayButtonAbstractClickListener
        public OnRelayButtonAbstractClickListener(RelayButton relayButton) {
            this.relayButton = relayButton;
        }
        //endregion

        /**
         * override onClick from interface View.OnClickListener with logic animation using custom button
         * @param v - View
         */
        @Override
        public final void onClick(View v) {
            // onClick is final, so subclasses cannot skip the state transitions; they only
            // implement the three callbacks.
            switch (relayButton.state) {
                case OFF:
                    // The state becomes LOADING before the callback runs, so a second click during
                    // the request goes to onClickLoading. The image itself is not redrawn here.
                    relayButton.state = State.LOADING;
                    onClickOff(v);
                    break;
                case LOADING:
                    // The state is left as LOADING. Whatever ends the loading must set a new
                    // state, for example through initButton.
                    onClickLoading(v);
                    break;
                case ON:
                    relayButton.state = State.LOADING;
                    onClickOn(v);
                    break;
                case MONOSTABLE:
                    // There is no LOADING step here, so repeated clicks each call onClickOn.
                    onClickOn(v);
                    break;
            }
        }
        //region abstract method onClickOn, onClickOff, onClickLoading
        public abstract void onClickOn(View v);
        public abstract void onClickOff(View v);
        public abstract void onClickLoading(View v);
        //endregion
    }

}
