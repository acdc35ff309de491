/*
 * Draws a countdown as a ring whose arc shrinks with the remaining time, with the listener's text
 * in the centre. start() fixes an end instant on the uptime clock and calls tick(). tick()
 * recomputes the remaining time, reposts itself on the main-looper handler until zero, refreshes
 * the text and invalidates; onDraw only reads the state tick() left behind. stop() and detaching
 * both remove the queued tick, but only stop() clears mRunning, so reattaching resumes the
 * countdown toward the same end instant.
 */
package pl.rennovel.msc.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import org.joda.time.Duration;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.utility.dpi.DpiUtils;

/**
 * A count-down shown as a ring that empties while the time runs out, with the remaining time as text in the
 * middle. The text comes from the {@link OnTickListener} on every tick (once a second, on the main looper);
 * the last tick asks it for the text of 0 ms.
 */
public class CircularTimer extends View {

    private static final long TICK_MILLIS = 1000L;
    private static final int DEFAULT_SIZE_DP = 240;
    private static final float RING_WIDTH_DP = 8.0F;
    private static final float TEXT_SIZE_RATIO = 0.2F;

    public interface OnTickListener {
        /**
         * @return the text to show for the time left
         */
        String getText(long millisUntilFinished);
    }

    /**
     * Main-looper handler, so tick() and the listener always run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks(mTick) finds whatever postDelayed queued.
     */
    private final Runnable mTick = this::tick;
    private final DpiUtils mDpiUtils;

    private final Paint mTrackPaint;
    private final Paint mProgressPaint;
    private final Paint mTextPaint;
    private final RectF mRingBounds = new RectF();

    private OnTickListener mOnTickListener;

    /**
     * Denominator of the ring's fraction; zero draws an empty ring.
     */
    private long mTotalMillis;
    /**
     * Deadline on the uptime clock; the remaining time is always derived from it, so late ticks do
     * not accumulate drift.
     */
    private long mEndUptimeMillis;
    private long mRemainingMillis;
    private boolean mRunning;
    private String mText = "";

    public CircularTimer(Context context) {
        this(context, null);
    }

    public CircularTimer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularTimer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mDpiUtils = new DpiUtils(context);

        mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(mDpiUtils.toPixels(RING_WIDTH_DP));
        mTrackPaint.setColor(Color.LTGRAY);

        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mDpiUtils.toPixels(RING_WIDTH_DP));
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(ContextCompat.getColor(context, R.color.primary));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.BLACK);
    }

    public void setOnTickListener(OnTickListener onTickListener) {
        mOnTickListener = onTickListener;
    }

    /**
     * Starts counting down.
     *
     * @param first  the time that has already gone by
     * @param second the whole time; the timer ends when {@code first} reaches it
     */
    public void start(Duration first, Duration second) {
        // Drops a tick still queued from an earlier start, so only one chain of ticks runs.
        mHandler.removeCallbacks(mTick);

        mTotalMillis = Math.max(0L, second.getMillis());
        // Example: first 20 s and second 60 s leave 40000 ms; a first beyond second clamps to 0,
        // and the immediate tick ends the timer.
        long remaining = Math.max(0L, second.getMillis() - first.getMillis());
        mEndUptimeMillis = SystemClock.uptimeMillis() + remaining;
        mRunning = true;

        tick();
    }

    /**
     * Stops counting down; the last text stays on screen.
     */
    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    private void tick() {
        if (!mRunning) {
            return;
        }

        // Clamped at zero so an overdue tick reports 0 ms rather than a negative time.
        mRemainingMillis = Math.max(0L, mEndUptimeMillis - SystemClock.uptimeMillis());

        if (mRemainingMillis == 0L) {
            mRunning = false;
        } else {
            // next tick on the next whole second of the remaining time
            long delay = mRemainingMillis % TICK_MILLIS;
            // Example: 4300 ms left gives a 300 ms delay, so the next tick lands at 4000; exactly
            // 4000 left waits a full second.
            mHandler.postDelayed(mTick, delay == 0L ? TICK_MILLIS : delay);
        }

        if (mOnTickListener != null) {
            String text = mOnTickListener.getText(mRemainingMillis);
            // A null text becomes empty so drawText always gets a string.
            mText = text != null ? text : "";
        }

        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) mDpiUtils.toPixels(DEFAULT_SIZE_DP);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        // A side not fixed by EXACTLY takes the smaller resolved size, keeping the view square;
        // e.g. a 300 px AT_MOST width with an unspecified height makes both sides 300.
        int size = Math.min(width, height);
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : size,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? height : size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }

        // Half the stroke lies outside the oval's path, so insetting by it keeps the ring inside
        // the square.
        float inset = mTrackPaint.getStrokeWidth() / 2.0F;
        float left = getPaddingLeft() + (width - size) / 2.0F;
        float top = getPaddingTop() + (height - size) / 2.0F;
        mRingBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);

        canvas.drawOval(mRingBounds, mTrackPaint);

        float fraction = mTotalMillis > 0L ? (float) mRemainingMillis / (float) mTotalMillis : 0.0F;
        // Starts at the top (-90°) and sweeps clockwise; e.g. 15000 of 60000 ms left sweeps 90°.
        canvas.drawArc(mRingBounds, -90.0F, 360.0F * fraction, false, mProgressPaint);

        mTextPaint.setTextSize(size * TEXT_SIZE_RATIO);
        // Ascent is negative, so subtracting the mean of descent and ascent lowers the baseline
        // until the glyphs sit centred on the ring's middle.
        float textY = mRingBounds.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2.0F;
        canvas.drawText(mText, mRingBounds.centerX(), textY, mTextPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the tick chain after a detach; removing first avoids two queued ticks.
        if (mRunning) {
            mHandler.removeCallbacks(mTick);
            tick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops posting while detached; mRunning stays set so onAttachedToWindow can resume.
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
