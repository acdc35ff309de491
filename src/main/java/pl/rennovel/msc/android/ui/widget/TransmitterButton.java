/*
 * Draws one of three alarm controls (arm, disarm or stay) on an image button from a shared
 * seven-value state. initButtonArm, initButtonDisarm and initButtonStay store the state and choose
 * which of these controls is drawn. The control's own loading state shows a rotating spinner, and
 * its own settled state shows a closed or open lock on a gradient background. Every other state
 * handled by that control shows the disabled icon on a round background. animateCountDownTimerArm
 * shows the arm control's look for a given relay state for five seconds and then redraws the arm
 * control from the stored state.
 */
package pl.rennovel.msc.android.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.lib.features.core.relay.MobileRelayStateEnum;

/**
 * Custom Button for android screen. Contains logic to used on onClick arm state.
 * <p>
 * Use this button instead of custom state list drawable button and customized using xml.
 */
public final class TransmitterButton extends AppCompatImageButton {
    //declaration variable
    private State state;

    //region button supported states
    public enum State {
        /**
         * Plain LOADING has no case in any setImage method, so drawing it only clears the
         * animation and leaves the previous image in place.
         */
        ARM, PARTIAL_ARM, DISARM, LOADING, LOADING_ARM, LOADING_DISARM, LOADING_STAY
    }
    //endregion

    //region necessary part of button, do not touch
    public TransmitterButton(Context context) {
        super(context);
    }

    public TransmitterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransmitterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //endregion

    /**
     * Initialization of button, must to use to customized button
     *
     * @param state - button state
     */
    public void initButtonArm(State state) {
        // The state has no default, so one of the init methods must run before any redraw;
        // switching on a null state throws NullPointerException.
        this.state = state;
        setImageArm();
    }

    public void initButtonDisarm(State state) {
        this.state = state;
        setImageDisarm();
    }

    public void initButtonStay(State state) {
        this.state = state;
        setImageStay();
    }

    /**
     * Change type Icons and Animation, based on clicked arm io state.
     */
    private void setImageArm() {
        // Cleared up front so that a spinner from an earlier loading state stops even when the new
        // case draws nothing.
        clearAnimation();
        switch (state) {
            case ARM:
                setArmIconStateOn();
                break;
            case LOADING_ARM:
                setImageResource(R.drawable.ic_loading);
                startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate));
                break;
            // Example: PARTIAL_ARM on the arm button gives ic_lock_stay_arm_disabled on
            // round_button_arm, while the stay button shows the same state as ic_lock_stay_closed.
            case LOADING_DISARM:
            case LOADING_STAY:
            case DISARM:
            case PARTIAL_ARM:
                setArmIconStateOff();
                break;
        }
    }

    private void setImageDisarm() {
        clearAnimation();
        switch (state) {
            case ARM:
            case LOADING_ARM:
            case LOADING_STAY:
            case PARTIAL_ARM:
                setDisarmIconStateOff();
                break;
            // Only the disarm button's own loading state spins. LOADING_ARM and LOADING_STAY draw
            // the disabled disarm icon.
            case LOADING_DISARM:
                setImageResource(R.drawable.ic_loading);
                startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate));
                break;
            case DISARM:
                setDisarmIconStateOn();
                break;
        }
    }

    private void setImageStay() {
        clearAnimation();
        switch (state) {
            case ARM:
            case LOADING_ARM:
            case LOADING_DISARM:
            case DISARM:
                setStayIconStateOff();
                break;
            case LOADING_STAY:
                setImageResource(R.drawable.ic_loading);
                startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate));
                break;
            // The stay button is shown as on only for PARTIAL_ARM.
            case PARTIAL_ARM:
                setStayIconStateOn();
                break;
        }
    }

    private void setArmIconStateOn() {
        setImageResource(R.drawable.ic_lock_arm_closed);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.relay_arm_gradient));
    }

    private void setDisarmIconStateOn() {
        setImageResource(R.drawable.ic_lock_disarm_open);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.relay_disarm_gradient));
    }

    private void setStayIconStateOn() {
        setImageResource(R.drawable.ic_lock_stay_closed);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.relay_stay_gradient));
    }

    /**
     * Shares its image with setStayIconStateOff; the two differ only in background.
     */
    private void setArmIconStateOff() {
        setImageResource(R.drawable.ic_lock_stay_arm_disabled);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_button_arm));
    }

    private void setDisarmIconStateOff() {
        setImageResource(R.drawable.ic_lock_disarm_disabled);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_button_disarm));
    }

    private void setStayIconStateOff() {
        setImageResource(R.drawable.ic_lock_stay_arm_disabled);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_button_stay));
    }

    /**
     * Shows the icon for the given relay state, then restores the icon of the current state after a delay
     *
     * @param clickedState - relay state to show
     */
    public void animateCountDownTimerArm(MobileRelayStateEnum clickedState) {
        // Bound to the calling thread's Looper, so call this from a thread that has one.
        Handler handler = new Handler();
        // ARM shows the active arm look, while PARTIAL_ARM and DISARM show the disabled one. Other
        // values leave the current image.
        switch (clickedState) {
            case ARM:
                clearAnimation();
                setArmIconStateOn();
                break;
            case PARTIAL_ARM:
            case DISARM:
                clearAnimation();
                setArmIconStateOff();
                break;
        }
        // The restore always calls setImageArm with the state held after 5000 ms, whichever init
        // method set up this button. Any exception is printed and dropped.
        handler.postDelayed(() -> {
            try {
                setImageArm();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 5000);
    }
}
