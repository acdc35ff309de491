// Stand-in for org.adw.library.widgets:discreteseekbar (not served here): a seek bar whose value runs from
// min to max. Only the members the app calls. It keeps min/max/progress itself (progress always within
// min..max), tells its listener of each change of value (from code or from the user dragging) and of the start
// and end of a drag; the track that the user drags is a platform SeekBar inside it. The indicator formatter
// (String.format pattern of the value, "%d" by default) gives the value's text, here the content description.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import java.util.Locale;

public class DiscreteSeekBar extends FrameLayout {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private final SeekBar mTrack;
    private int mMin = 0;
    private int mMax = 100;
    private int mValue = 0;
    private String mIndicatorFormatter;
    private OnProgressChangeListener mListener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrack = new SeekBar(context);
        addView(mTrack, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        mTrack.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    setProgress(mMin + progress, true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.onStartTrackingTouch(DiscreteSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.onStopTrackingTouch(DiscreteSeekBar.this);
                }
            }
        });
        updateTrack();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        mListener = listener;
    }

    public void setIndicatorFormatter(String formatter) {
        mIndicatorFormatter = formatter;
        updateTrack();
    }

    public void setMin(int min) {
        mMin = min;
        if (mMin >= mMax) {
            mMax = mMin + 1;
        }
        updateTrack();
        if (mValue < mMin || mValue > mMax) {
            setProgress(mValue);
        }
    }

    public void setMax(int max) {
        mMax = max;
        if (mMax <= mMin) {
            mMin = mMax - 1;
        }
        updateTrack();
        if (mValue < mMin || mValue > mMax) {
            setProgress(mValue);
        }
    }

    public int getProgress() {
        return mValue;
    }

    /** Sets the value (kept within min..max); the listener hears of it only when the value changes. */
    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    private void setProgress(int progress, boolean fromUser) {
        int value = Math.max(mMin, Math.min(mMax, progress));
        if (value != mValue) {
            mValue = value;
            updateTrack();
            if (mListener != null) {
                mListener.onProgressChanged(this, value, fromUser);
            }
        }
    }

    private void updateTrack() {
        mTrack.setMax(mMax - mMin);
        mTrack.setProgress(mValue - mMin);
        String format = mIndicatorFormatter != null ? mIndicatorFormatter : "%d";
        mTrack.setContentDescription(String.format(Locale.getDefault(), format, mValue));
    }
}
