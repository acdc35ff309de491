/*
 * Circular menu item that serves as a drop target at one of eight compass positions named by Type.
 * It draws its hover or normal image at its position and then always draws the border. dropTest
 * reports whether a point falls inside its touch-target bounds.
 */
package pl.rennovel.msc.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Point;

public class DroppableCircularMenuItem extends AbstractCircularMenuItem {

    public enum Type {
        TOP, BOTTOM, LEFT, RIGHT,
        TOP_LEFT, TOP_RIGHT,
        BOTTOM_LEFT, BOTTOM_RIGHT
    }


    private Type mType;
    /**
     * Starts false and changes only through setEnabled. Drawing and dropTest here do not read it.
     */
    private boolean mEnabled;

    public DroppableCircularMenuItem(Context context, Type type) {
        super(context);

        mType = type;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In the hover state without a hover image, only the border is drawn.
        if (isHover()) {
            if (hasImageHover()) {
                if (isTintOnHoverEnabled()) {
                    canvas.drawBitmap(mImageHover, null, calcBoundsBasedOnPosition(mPosition), mTintPaint);
                } else {
                    canvas.drawBitmap(mImageHover, null, calcBoundsBasedOnPosition(mPosition), null);
                }
            }
        } else {
            if (hasImage()) {
                canvas.drawBitmap(mImage, null, calcBoundsBasedOnPosition(mPosition), null);
            }
        }

        drawBorder(canvas);
    }

    @Override
    protected void drawForeground(Canvas canvas) {
        drawBadge(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        /* not supported */
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        /* not supported */
    }

    @Override
    public int getOpacity() {
        return 0;
    }


    public boolean dropTest(Point point) {
        // Hit testing uses the touch-target bounds computed from the current position.
        // Rect.contains excludes the right and bottom edges.
        return calcTargetTouchBoundsBasedOnPosition(getPosition()).contains(point.x, point.y);
    }

    public Type getType() {
        return mType;
    }

    public void setType(Type type) {
        this.mType = type;
    }
}
