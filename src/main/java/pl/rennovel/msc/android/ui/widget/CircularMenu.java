/*
 * Custom view group that draws a logo in the middle with a draggable item over it, and three
 * droppable items (top, bottom-left, bottom-right) on a circle around it. Only the logo is a real
 * child view. The items are positioned by layoutItems and painted by dispatchDraw, all sized as
 * fractions of a diameter taken from the smaller padded side. A press on the draggable item starts
 * a drag: each move updates the item's position and the hover state, and lifting over an enabled
 * droppable item reports it to the registered listeners.
 */
package pl.rennovel.msc.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.utility.dpi.DpiUtils;
import pl.rennovel.msc.android.utility.math.CircularUtils;

/**
 * The alarm menu: a {@link CircularLogo} in the middle with the draggable item on it, and the droppable
 * items laid out on a circle around it. The user drags the draggable item onto one of the droppable
 * items; the listeners are told which item is hovered while dragging and which one it was dropped on.
 */
public class CircularMenu extends ViewGroup {

    /**
     * Size requested when the parent leaves it open. Example at density 2: 600 px under
     * UNSPECIFIED, 500 px under an AT_MOST 500 limit, and whatever an EXACTLY spec demands.
     */
    private static final int DEFAULT_SIZE_DP = 300;
    private static final int LOGO_BORDER_WIDTH_DP = 2;

    /**
     * Sizes as parts of the menu's diameter.
     */
    private static final float ITEM_SIZE_RATIO = 0.2F;
    private static final float ITEM_HOVER_SIZE_RATIO = 0.25F;
    private static final float DRAGGABLE_SIZE_RATIO = 0.25F;
    private static final float LOGO_GAP_RATIO = 0.04F;

    private final DpiUtils mDpiUtils;
    private final CircularLogo mLogo;
    private final DraggableCircularMenuItem mDraggableItem;
    /**
     * EnumMap iterates in the enum's declaration order, which sets both the drawing order and
     * which item wins when drop areas overlap.
     */
    private final Map<DroppableCircularMenuItem.Type, DroppableCircularMenuItem> mDroppableItems =
            new EnumMap<>(DroppableCircularMenuItem.Type.class);
    private final List<CircularMenuListener> mListeners = new ArrayList<>();

    /**
     * Centre of the padded area, refreshed on every layout and used as the draggable item's rest
     * position.
     */
    private final Point mCenter = new Point();
    /**
     * Distance from the draggable item's position to the finger at press time, kept so the item
     * does not jump under the finger when the drag starts.
     */
    private final Point mTouchOffset = new Point();
    private int mLogoSize;

    /**
     * Item under the finger at the last hover update; null when there is none or no drag is
     * running.
     */
    @Nullable
    private DroppableCircularMenuItem mHoveredItem;

    public CircularMenu(Context context) {
        this(context, null);
    }

    public CircularMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mDpiUtils = new DpiUtils(context);

        mLogo = new CircularLogo(context);
        mLogo.setImageResource(R.drawable.ic_circular_menu_logo);
        mLogo.setIconBackgroundColor(Color.WHITE);
        mLogo.setBorderColor(color(R.color.primary));
        mLogo.setBorderWidth(mDpiUtils.toPixels(LOGO_BORDER_WIDTH_DP));
        addView(mLogo);

        mDraggableItem = new DraggableCircularMenuItem(context);
        mDraggableItem.setImage(R.drawable.ic_circular_menu_drag);
        mDraggableItem.setImageHover(R.drawable.ic_circular_menu_drag);
        mDraggableItem.setBorderColor(color(R.color.primary));

        addDroppableItem(DroppableCircularMenuItem.Type.TOP, R.drawable.ic_circular_menu_alarm, R.color.primary);
        addDroppableItem(DroppableCircularMenuItem.Type.BOTTOM_LEFT, R.drawable.ic_circular_menu_amber, R.color.amber);
        addDroppableItem(DroppableCircularMenuItem.Type.BOTTOM_RIGHT, R.drawable.ic_circular_menu_amber, R.color.amber);
    }

    private void addDroppableItem(DroppableCircularMenuItem.Type type, @DrawableRes int image, @ColorRes int borderColor) {
        DroppableCircularMenuItem item = new DroppableCircularMenuItem(getContext(), type);
        item.setImage(image);
        item.setImageHover(image);
        item.setBorderColor(color(borderColor));
        item.setTintOnHoverColor(color(R.color.primary));
        item.setTintOnHoverEnabled(true);
        item.setBadgeBackgroundColor(color(R.color.primary));
        item.setBadgeTextColor(Color.WHITE);
        item.setEnabled(true);
        // A second put for the same type would replace the earlier item.
        mDroppableItems.put(type, item);
    }

    private int color(@ColorRes int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    /**
     * Null and duplicate listeners are ignored, so each listener is called once per event however
     * often it is added.
     */
    public void addCircularMenuWidgetListener(CircularMenuListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setItemBadgeText(DroppableCircularMenuItem.Type type, @Nullable String badgeText) {
        DroppableCircularMenuItem item = mDroppableItems.get(type);
        if (item != null) {
            item.setBadgeText(badgeText);
            // A redraw is needed because this view paints the items itself.
            invalidate();
        }
    }

    public DraggableCircularMenuItem getDraggableItem() {
        return mDraggableItem;
    }

    @Nullable
    public DroppableCircularMenuItem getItem(DroppableCircularMenuItem.Type type) {
        return mDroppableItems.get(type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) mDpiUtils.toPixels(DEFAULT_SIZE_DP);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        setMeasuredDimension(width, height);

        // Only the logo is measured, since it is the only child. The measured width and height may
        // differ, while the circle uses the smaller padded side.
        mLogoSize = calcLogoSize(width, height);
        int logoSpec = MeasureSpec.makeMeasureSpec(mLogoSize, MeasureSpec.EXACTLY);
        mLogo.measure(logoSpec, logoSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // Integer division: for example, width 601 with no padding gives a centre x of 300.
        int centerX = getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight()) / 2;
        int centerY = getPaddingTop() + (height - getPaddingTop() - getPaddingBottom()) / 2;

        int size = mLogo.getMeasuredWidth();
        mLogo.layout(centerX - size / 2, centerY - size / 2, centerX - size / 2 + size, centerY - size / 2 + size);

        layoutItems(width, height);
    }

    private float calcDiameter(int width, int height) {
        // The padded size is negative when padding exceeds the view, hence the clamp to 0.
        return Math.max(0, Math.min(width - getPaddingLeft() - getPaddingRight(),
                height - getPaddingTop() - getPaddingBottom()));
    }

    private int calcLogoSize(int width, int height) {
        float diameter = calcDiameter(width, height);
        // Leaves room for a hovered item and a gap on each side: a 600 px diameter gives 600 - 2 x
        // 150 - 2 x 24 = 252 px.
        float logoSize = diameter - 2 * diameter * ITEM_HOVER_SIZE_RATIO - 2 * diameter * LOGO_GAP_RATIO;
        return (int) Math.max(0, logoSize);
    }

    /**
     * Puts the draggable item in the centre and the droppable items on the circle around the logo.
     */
    private void layoutItems(int width, int height) {
        float diameter = calcDiameter(width, height);
        mCenter.set(getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight()) / 2,
                getPaddingTop() + (height - getPaddingTop() - getPaddingBottom()) / 2);

        float itemSize = diameter * ITEM_SIZE_RATIO;
        float itemHoverSize = diameter * ITEM_HOVER_SIZE_RATIO;
        // Puts each item's centre half a hover size inside the edge, so even an enlarged item
        // stays inside the diameter. For 600 px the radius is 300 - 75 = 225, so an enlarged item
        // reaches in to 150, leaving the 24 px gap to the 126 px logo edge.
        float radius = diameter / 2.0F - itemHoverSize / 2.0F;

        for (DroppableCircularMenuItem item : mDroppableItems.values()) {
            item.setSize(itemSize);
            item.setSizeOnHover(itemHoverSize);
            item.setPosition(CircularUtils.coordinatesOnCircleFromDegrees(mCenter, radius, degreesOf(item.getType())));
        }

        float draggableSize = diameter * DRAGGABLE_SIZE_RATIO;
        mDraggableItem.setSize(draggableSize);
        mDraggableItem.setSizeOnHover(draggableSize);
        // A layout pass during a drag leaves the dragged item where the finger put it.
        if (!mDraggableItem.isMoving()) {
            mDraggableItem.setPosition(new Point(mCenter));
        }
    }

    /**
     * The angle of an item on the circle; 0 degrees points right and the angles grow clockwise (screen y grows down).
     */
    private static float degreesOf(DroppableCircularMenuItem.Type type) {
        switch (type) {
            case TOP:
                return -90.0F;
            case TOP_RIGHT:
                return -45.0F;
            case RIGHT:
                return 0.0F;
            case BOTTOM_RIGHT:
                return 45.0F;
            case BOTTOM:
                return 90.0F;
            case BOTTOM_LEFT:
                return 135.0F;
            case LEFT:
                return 180.0F;
            case TOP_LEFT:
            // TOP_LEFT shares its branch with the default case.
            default:
                return -135.0F;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The logo child is drawn first, so the items painted afterwards appear above it, with the
        // draggable item last and topmost.
        super.dispatchDraw(canvas);

        for (DroppableCircularMenuItem item : mDroppableItems.values()) {
            // Disabled droppable items are neither drawn nor considered as hover targets.
            if (item.isEnabled()) {
                item.draw(canvas);
            }
        }

        mDraggableItem.draw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // the drag starts on the draggable item, which lies over the logo: take the gesture from the children
        return event.getActionMasked() == MotionEvent.ACTION_DOWN && isOnDraggableItem(event);
    }

    private boolean isOnDraggableItem(MotionEvent event) {
        // Compares the event coordinates, truncated to int, with the item's touch bounds.
        return mDraggableItem.getTouchTargetBounds().contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Point point = new Point((int) event.getX(), (int) event.getY());

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for a press off the item lets the rest of that gesture pass this
                // view by.
                if (!isEnabled() || !isOnDraggableItem(event)) {
                    return false;
                }
                Point start = mDraggableItem.getPosition();
                // Example: with the item at (300, 300) and a press at (310, 290), the offset is
                // (10, -10); a move to (400, 200) then places the item at (390, 210).
                mTouchOffset.set(point.x - start.x, point.y - start.y);
                mDraggableItem.startMoving();
                // Stops scrolling parents from taking the gesture in the middle of a drag;
                // finishDragging releases this again.
                requestParentDisallowIntercept(true);
                invalidate();
                return true;

            case MotionEvent.ACTION_MOVE:
                // Moves that are not part of a drag started here are not consumed.
                if (!mDraggableItem.isMoving()) {
                    return false;
                }
                mDraggableItem.move(new Point(point.x - mTouchOffset.x, point.y - mTouchOffset.y));
                updateHover(point);
                invalidate();
                return true;

            case MotionEvent.ACTION_UP:
                if (!mDraggableItem.isMoving()) {
                    return false;
                }
                // Hover is recomputed at the lift point, so an item reached only at the last
                // moment still counts.
                updateHover(point);
                // Kept in a local variable because finishDragging clears mHoveredItem.
                DroppableCircularMenuItem selected = mHoveredItem;
                finishDragging();
                if (selected != null) {
                    // Reports the drop as a click, so a click listener and accessibility services
                    // see it before the menu listeners are told.
                    performClick();
                    // Iterates over a copy, so a listener that adds listeners during the callback
                    // does not break the loop.
                    for (CircularMenuListener listener : new ArrayList<>(mListeners)) {
                        listener.onItemSelected(selected);
                    }
                }
                return true;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends the drag without selecting anything.
                finishDragging();
                return true;

            default:
                // Other actions, such as a second pointer, are consumed only while a drag is
                // running.
                return mDraggableItem.isMoving();
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Marks the enabled droppable item under the point as hovered and tells the listeners when it changes.
     */
    private void updateHover(Point point) {
        DroppableCircularMenuItem hovered = null;
        for (DroppableCircularMenuItem item : mDroppableItems.values()) {
            // The first enabled item in enum order that passes dropTest wins, even if later items
            // also match.
            if (hovered == null && item.isEnabled() && item.dropTest(point)) {
                hovered = item;
            }
        }

        for (DroppableCircularMenuItem item : mDroppableItems.values()) {
            item.setHover(item == hovered);
        }

        // Listeners are told only when the finger moves onto a new item; moving off all items sets
        // mHoveredItem to null without a callback.
        if (hovered != mHoveredItem) {
            mHoveredItem = hovered;
            if (hovered != null) {
                for (CircularMenuListener listener : new ArrayList<>(mListeners)) {
                    listener.onItemHover(hovered);
                }
            }
        }
    }

    private void finishDragging() {
        mDraggableItem.stopMoving();
        for (DroppableCircularMenuItem item : mDroppableItems.values()) {
            item.setHover(false);
        }
        mHoveredItem = null;
        requestParentDisallowIntercept(false);
        invalidate();
    }

    private void requestParentDisallowIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends a drag still in progress, so the parent's intercept lock is released and the hover
        // state is reset.
        if (mDraggableItem.isMoving()) {
            finishDragging();
        }
        super.onDetachedFromWindow();
    }
}
