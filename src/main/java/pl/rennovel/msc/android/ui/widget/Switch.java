package pl.rennovel.msc.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Custom SwitchCompat with override setOnCheckedChangeListener and an extra setChecked.
 * Now can set checked without triggering the checked change listener.
 */
public class Switch extends SwitchCompat {
    //declaration
    private OnCheckedChangeListener mOnCheckedChangeListener;

    //region constructor Switch
    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Switch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //endregion

    /**
     * override setOnCheckedChangeListener from CompoundButton, keeps the listener for later restore
     */
    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
        // Kept in a separate field because CompoundButton has no getter for its listener;
        // setChecked needs it to restore the listener.
        mOnCheckedChangeListener = listener;
    }

    /**
     * setChecked with flag notifyListener, where if is true the listener is notified,
     * else is false button change state without notifying the listener
     *
     * @param checked  - enabled if is checked
     * @param notifyListener - enable or disable listener
     */
    public void setChecked(final boolean checked, boolean notifyListener) {
        // Read before clearing, since setOnCheckedChangeListener(null) also overwrites the stored
        // field.
        OnCheckedChangeListener listener = mOnCheckedChangeListener;
        if (!notifyListener) {
            // Disable the listener to avoid the checked change event
            // being triggered
            setOnCheckedChangeListener(null);
        }
        // When notifyListener is true this is a plain setChecked. CompoundButton notifies the
        // listener only if the checked value actually changes.
        setChecked(checked);
        if (!notifyListener) {
            // Restore the listener
            setOnCheckedChangeListener(listener);
        }
    }
}
