/*
 * Circular menu item that can be dragged. startMoving copies the resting position into a separate
 * working point, move updates only that point, and stopMoving switches back to the resting one.
 * While moving, getPosition, getAreaBounds and the drawn hover image follow the working point, but
 * getInitialBounds and getTouchTargetBounds stay tied to the resting position. Drawing while
 * moving skips the superclass draw and paints only the hover image and the badge.
 */
package pl.rennovel.msc.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Point;
import android.graphics.Rect;

public class DraggableCircularMenuItem extends AbstractCircularMenuItem {

    private boolean mMoving;
    private Point mNewPosition = new Point();


    public DraggableCircularMenuItem(Context context) {
        super(context);
    }

    public void startMoving() {
        mMoving = true;

        // Seeding from the resting position keeps the item in place until the first move call.
        mNewPosition.set(mPosition.x, mPosition.y);
    }

    public void stopMoving() {
        mMoving = false;
    }

    public Rect getInitialBounds() {
        return calcBoundsBasedOnPosition(mPosition);
    }

    public Rect getAreaBounds() {
        if (isMoving()) {
            return calcBoundsBasedOnPosition(mNewPosition);
        }
        return getInitialBounds();
    }

    public Rect getTouchTargetBounds() {
        return calcTargetTouchBoundsBasedOnPosition(mPosition);
    }

    @Override
    protected Rect calcTargetTouchBoundsBasedOnPosition(Point position) {
        final Rect itemBounds = calcBoundsBasedOnPosition(position);
        final float sizeOnHover = getSizeOnHover();

        // A negative inset grows the rect. For a 40px-wide item with a hover size of 60, (40 - 60)
        // / 2 = -10 per side, which gives 60px. Items already at least the hover size are left
        // unchanged.
        itemBounds
                .inset((int) (itemBounds.width() < sizeOnHover ?
                                 (itemBounds.width() - sizeOnHover) / 2 :
                                 0),
                        (int) (itemBounds.height() < sizeOnHover ?
                                (itemBounds.height() - sizeOnHover) / 2 :
                                0));

        return itemBounds;
    }

    public boolean isMoving() {
        return mMoving;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isMoving() || isHover()) {
            if (hasImageHover()) {
                if (isTintOnHoverEnabled()) {
                    canvas.drawBitmap(mImageHover, null, getAreaBounds(), mTintPaint);
                } else {
                    canvas.drawBitmap(mImageHover, null, getAreaBounds(), null);
                }
            }
        } else {
            if (hasImage()) {
                canvas.drawBitmap(mImage, null, getInitialBounds(), null);
            }

            // The border is drawn only in the idle, non-hover state.
            drawBorder(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isMoving()) {
            super.draw(canvas);
        } else {
            onDraw(canvas);
            drawForeground(canvas);
        }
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

    @Override
    public Point getPosition() {
        // Returns the live working point rather than a copy, so a caller that changes it also
        // moves the dragged item.
        return isMoving() ? mNewPosition : mPosition;
    }

    public void move(Point point) {
        mNewPosition.set(point.x, point.y);
    }
}
