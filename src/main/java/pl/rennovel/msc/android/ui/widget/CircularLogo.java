package pl.rennovel.msc.android.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.utility.DrawableUtils;
import pl.rennovel.msc.android.utility.math.CircularUtils;

/**
 * Round logo view: a filled background circle, the drawable fitted inside it, and an optional ring
 * border drawn on top. It keeps its measured size square.
 */
public class CircularLogo extends View {

    @NonNull
    private static final String TAG = CircularLogo.class.getSimpleName();

    /**
     * Drawable alpha value.
     */
    private int mAlpha = 255;

    /**
     * Drawable to be drawn.
     */
    @Nullable
    private Drawable mDrawable;

    /**
     * Value for the paddings of the view.
     */
    private int mPaddingLeft = 0, mPaddingTop = 0, mPaddingRight = 0, mPaddingBottom = 0;

    /**
     * Border color property and its associated paint object.
     */
    private int mBorderColor;
    private Paint mBorderPaint;

    /**
     * Background color property and its associated paint object.
     */
    private int mIconBackgroundColor;
    private Paint mBackgroundPaint;

    /**
     * Border width property.
     */
    private float mBorderWidth;

    /**
     * Radius of the icon background.
     */
    private float mBackgroundRadius;

    /**
     * Center of the view.
     */
    private Point mCenter;

    /**
     * Matrix used to draw the drawable.
     */
    @NonNull
    private Matrix mMatrix = new Matrix();

    /**
     * Matrix used to draw the drawable intrinsics.
     */
    @Nullable
    private Matrix mDrawMatrix = null;

    /**
     * Intrinsic dimensions of the drawable.
     */
    private int mDrawableWidth;
    private int mDrawableHeight;

    /**
     * Resource of the drawable to be loaded from resources.
     */
    private int mResource;

    /**
     * Tint-list of the drawable.
     */
    @Nullable
    private ColorStateList mDrawableTintList = null;

    /**
     * PorterDuff mode drawable tint.
     */
    @Nullable
    private PorterDuff.Mode mDrawableTintMode = null;

    /**
     * Takes care of the drawable loading and retrieving from the resources.
     */
    private AppCompatDrawableManager mAppCompatDrawableManager;

    /**
     * Indicates whether the tint-list must be applied to the drawable or not.
     */
    private boolean mHasDrawableTint = false;

    /**
     * Indicates whether the tint-mode must be applied to the drawable or not.
     */
    private boolean mHasDrawableTintMode = false;

    /**
     * CircularLogo constructor.
     *
     * @param context    the {@link android.content.Context} in which this view is instantiated.
     */
    public CircularLogo(@NonNull Context context) {
        super(context);

        initCircularLogo(context, null, 0, 0);
    }

    /**
     * CircularLogo constructor.
     *
     * @param context     the {@link android.content.Context} in which this view is instantiated.
     * @param attrs       the {@link android.util.AttributeSet} which contains the values assigned for the view via XML.
     * @param defStyleAttr  the default style attribute
     */
    public CircularLogo(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initCircularLogo(context, attrs, defStyleAttr, 0);
    }

    /**
     * CircularLogo constructor.
     *
     * @param context      the {@link android.content.Context} in which this view is instantiated.
     * @param attrs        the {@link android.util.AttributeSet} which contains the values assigned for the view via XML.
     * @param defStyleAttr the default style attribute
     * @param defStyleRes  the default style resource
     */
    public CircularLogo(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initCircularLogo(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * CircularLogo constructor.
     *
     * @param context     the {@link android.content.Context} in which this view is instantiated.
     * @param attrs       the {@link android.util.AttributeSet} which contains the values assigned for the view via XML.
     */
    public CircularLogo(@NonNull Context context, @NonNull AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @return a simple default {@link android.graphics.Paint} object with anti-alias enabled.
     */
    @NonNull
    private static Paint createDefaultPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * Loads the imageview attributes from the XML.
     */
    private void loadFromAttributes(AttributeSet attrs, int defStyleAttr, int iconIndex, int resourceIndex) {
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(
                getContext(), attrs, R.styleable.CircularLogo, defStyleAttr, 0);

        try {
            Drawable icon = attributes.getDrawable(iconIndex);
            if (icon != null)
                setImageDrawable(icon);

            // logoResource is applied after android:src, so when both are set the resource wins.
            // -1 marks the attribute as absent.
            int resource = attributes.getResourceId(resourceIndex, -1);
            if (resource != -1) {
                Drawable drawable = mAppCompatDrawableManager.getDrawable(getContext(), resource);
                if (drawable != null)
                    setImageDrawable(drawable);
            }

            Drawable d = this.getDrawable();
            if (d != null)
                DrawableUtils.fixDrawable(d);
        } finally {
            // Recycled in finally so the array is returned even if loading a drawable throws.
            attributes.recycle();
        }
    }

    /**
     * Initializes the CircularLogo object.
     * @param context      the {@link Context} in which this object is constructed.
     * @param attrs        the {@link AttributeSet} from which attributes will be extracted.
     * @param defStyleAttr the default style associated with the declared attributes.
     * @param defStyleRes  the default style.
     */
    @SuppressLint("RestrictedApi")
    private void initCircularLogo(@NonNull Context context, AttributeSet attrs,
                                  int defStyleAttr, int defStyleRes) {

        // This is needed in prior versions of Android to draw correctly using Paint objects.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            setLayerType(LAYER_TYPE_SOFTWARE, null);

        // Must be created before loadFromAttributes, which uses it to resolve the logoResource
        // drawable.
        mAppCompatDrawableManager = new AppCompatDrawableManager();

        // Both paints must exist before the setters below, since setBorderColor, setBorderWidth
        // and setIconBackgroundColor write into them.
        mBorderPaint = createDefaultPaint();
        mBorderPaint.setStyle(Paint.Style.STROKE);

        mBackgroundPaint = createDefaultPaint();
        mBackgroundPaint.setStyle(Paint.Style.FILL);

        // The drawable is loaded before the tint attributes are read. applyImageTint further down
        // then tints it, because the tint flags are still false at this point.
        loadFromAttributes(attrs, defStyleAttr, R.styleable.CircularLogo_android_src, R.styleable.CircularLogo_logoResource);

        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.CircularLogo, defStyleAttr, defStyleRes);
        {
            // The fallback is the field's current value, which is 0 when the attribute is missing.
            // Then setBorderColor sees no change and leaves the paint's color as it is.
            setBorderColor(attributeArray.getColor(R.styleable.CircularLogo_logoBorderColor, mBorderColor));
            setBorderWidth(attributeArray.getDimension(R.styleable.CircularLogo_logoBorderWidth, 0.0F));

            // The background falls back to the border color just resolved above, so this line must
            // stay after setBorderColor.
            setIconBackgroundColor(attributeArray.getColor(R.styleable.CircularLogo_logoBackgroundColor, mBorderColor));

            if (attributeArray.hasValue(R.styleable.CircularLogo_logoTint)) {
                mDrawableTintList = attributeArray.getColorStateList(R.styleable.CircularLogo_logoTint);
                mHasDrawableTint = true;

                // A tint from XML always comes with SRC_ATOP, so only the opaque pixels of the
                // drawable are recolored.
                mDrawableTintMode = PorterDuff.Mode.SRC_ATOP;
                mHasDrawableTintMode = true;
            }

            applyImageTint();
        }
        attributeArray.recycle();
    }

    /**
     * Sets the drawable shown inside the logo, relayouting if its intrinsic size changes.
     */
    public void setImageDrawable(@Nullable Drawable drawable) {
        // Passing the current drawable again does nothing. Layout is requested only when the
        // intrinsic size changes, while a redraw always happens.
        if (mDrawable != drawable) {
            int oldWidth = mDrawableWidth;
            int oldHeight = mDrawableHeight;

            updateDrawable(drawable);

            if (oldWidth != mDrawableWidth || oldHeight != mDrawableHeight)
                requestLayout();

            invalidate();
        }
    }

    /**
     * Sets the provided {@link Drawable} as the new drawable and sets up a callback to this view.
     *
     * @param drawable - the {@link Drawable} to be set in this view.
     */
    private void updateDrawable(@Nullable Drawable drawable) {
        // Detaches the old drawable so its invalidations and scheduled frames stop reaching this
        // view.
        if (mDrawable != null) {
            mDrawable.setCallback(null);
            unscheduleDrawable(mDrawable);
        }

        if (drawable instanceof BitmapDrawable)
            ((BitmapDrawable)drawable).setAntiAlias(true);

        // Wrapped so that DrawableCompat tinting works. A null drawable stays null and takes the
        // else branch.
        mDrawable = DrawableCompat.wrap(drawable);

        if (mDrawable != null) {
            mDrawable.setCallback(this);
            DrawableCompat.setLayoutDirection(mDrawable, ViewCompat.getLayoutDirection(this));
            if (mDrawable instanceof Animatable)
                ((Animatable)mDrawable).start();

            if (mDrawable.isStateful())
                mDrawable.setState(getDrawableState());

            // The true argument restarts the drawable's animation from its first frame.
            mDrawable.setVisible(getVisibility() == VISIBLE, true);
            mDrawableWidth = mDrawable.getIntrinsicWidth();
            mDrawableHeight = mDrawable.getIntrinsicHeight();
            applyImageTint();

            configureBounds();
        } else {
            // -1 marks "no drawable" so that any later drawable with a real size counts as a size
            // change.
            mDrawableHeight = -1;
            mDrawableWidth = -1;
        }
    }

    /**
     * Applies the tint like {@link android.widget.ImageView#setImageTintList(ColorStateList)} does.
     */
    void applyImageTint() {
        if (mDrawable != null && (mHasDrawableTint || mHasDrawableTintMode)) {
            // Tinting a shared drawable would recolor every user of it. mutate gives this view its
            // own state, and the returned instance replaces the field.
            mDrawable = mDrawable.mutate();

            if (mHasDrawableTint)
                DrawableCompat.setTintList(mDrawable, mDrawableTintList);

            if (mHasDrawableTintMode)
                DrawableCompat.setTintMode(mDrawable, mDrawableTintMode);

            if (mDrawable.isStateful())
                mDrawable.setState(getDrawableState());
        }
    }

    /**
     * Calculates bounds for the view representation around the icon.
     */
    void configureBounds() {
        if (mDrawable == null)
            return;

        int drawableWidth = mDrawableWidth;
        int drawableHeight = mDrawableHeight;

        // Content area without padding. The logo circle, the center and the drawable offsets are
        // all computed in this space.
        int viewWidth = getWidth() - mPaddingLeft - mPaddingRight;
        int viewHeight = getHeight() - mPaddingTop - mPaddingBottom;

        int logoRadius = Math.min(viewWidth, viewHeight) / 2;
        // The border stroke is centered on this radius, so moving the radius in by half the width
        // keeps the stroke inside the view. Example: 100x100 with a border of 8 gives logoRadius
        // 50 and a background radius of 46, so the stroke spans 42 to 50.
        mBackgroundRadius = logoRadius - mBorderWidth / 2.0F;

        Rect logoRect = new Rect(0, 0, viewWidth, viewHeight);
        mCenter = new Point(logoRect.centerX(), logoRect.centerY());

        boolean hasNoIntrinsicSize = (drawableWidth <= 0 || drawableHeight <= 0);

        if (hasNoIntrinsicSize) {
            // Drawables without an intrinsic size, such as plain colors, stretch over the whole
            // content area and are drawn without a matrix.
            mDrawable.setBounds(0, 0, viewWidth, viewHeight);
            mDrawMatrix = null;
        } else {
            // The square inscribed in the inner circle, spanning from the -135 to the 45 degree point.
            Point topLeft = CircularUtils.coordinatesOnCircleFromDegrees(mCenter,
                    mBackgroundRadius - mBorderWidth / 2.0F, -135.0F);
            Point bottomRight = CircularUtils.coordinatesOnCircleFromDegrees(mCenter,
                    mBackgroundRadius - mBorderWidth / 2.0F, 45.0F);
            Rect availableSpace = new Rect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);

            mDrawable.setBounds(0, 0, drawableWidth, drawableHeight);

            // The drawable is only shrunk, never enlarged. The smaller ratio keeps its aspect.
            // Example: 120x60 in a 59x59 square gives scale min(59/120, 59/60), about 0.49.
            float scale = 1.0F;
            if (drawableWidth > availableSpace.width() || drawableHeight > availableSpace.height())
                scale = Math.min((float)availableSpace.width() / (float)drawableWidth,
                    (float)availableSpace.height() / (float)drawableHeight);

            // The offsets center the scaled drawable in the content area and are rounded to whole
            // pixels. Example: (100 - 120*0.49) / 2 = 20.6, which becomes 21. onDraw adds the
            // padding separately.
            float dx = (float)(Math.round((viewWidth - (float)drawableWidth * scale) * 0.5F));
            float dy = (float)(Math.round((viewHeight - (float)drawableHeight * scale) * 0.5F));

            // The matrix object is reused on every layout rather than allocated again.
            mDrawMatrix = mMatrix;
            mDrawMatrix.setScale(scale, scale);
            mDrawMatrix.postTranslate(dx, dy);
        }
    }

    /**
     * @see android.widget.ImageView#getImageTintList()
     */
    @Nullable
    public ColorStateList getImageTintList() {
        return mDrawableTintList;
    }

    /**
     * @see android.widget.ImageView#setImageTintList(ColorStateList)
     */
    public void setImageTintList(ColorStateList tint) {
        mDrawableTintList = tint;
        mHasDrawableTint = true;

        applyImageTint();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas)
    {
        if (mDrawable == null)
            return;

        // Draw order: background, then drawable, then border, so the ring covers the drawable's
        // edges.
        canvas.drawCircle(mCenter.x, mCenter.y, mBackgroundRadius, mBackgroundPaint);

        if (mDrawMatrix == null)
            mDrawable.draw(canvas);
        else {
            // Restoring to the saved count undoes both the padding translation and the matrix,
            // even if more saves happen in between.
            int saveCount = canvas.getSaveCount();
            canvas.save();
            canvas.translate((float) mPaddingLeft, (float) mPaddingTop);
            
            if (mDrawMatrix != null)
                canvas.concat(mDrawMatrix);

            mDrawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }

        // The border shares the background's radius. Zero width skips the stroke entirely.
        if (mBorderWidth > 0.0F)
            canvas.drawCircle(mCenter.x, mCenter.y, mBackgroundRadius, mBorderPaint);
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // Without this, invalidations and frame scheduling coming from the logo drawable would be
        // ignored.
        return (mDrawable == who || super.verifyDrawable(who));
    }

    @Override
    public boolean hasOverlappingRendering() {
        return (getBackground() != null) && (getBackground().getCurrent() != null);
    }

    /**
     * @see android.widget.ImageView#jumpDrawablesToCurrentState()
     */
    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (mDrawable != null)
            mDrawable.jumpToCurrentState();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the smaller of the offered sizes on both axes, whatever the measure modes, so the
        // view is always square.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    /**
     * @see android.widget.ImageView#onAttachedToWindow()
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Visibility is synced without restarting, so animations resume where they were.
        if (mDrawable != null)
            mDrawable.setVisible(getVisibility() == VISIBLE, false);
    }

    /**
     * @see android.widget.ImageView#onDetachedFromWindow()
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mDrawable != null)
            mDrawable.setVisible(false, false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds depend on the final width and height, which are known only after layout.
        configureBounds();
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable drawable) {
        if (drawable == mDrawable) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();

            // Keeps the cached intrinsic size in step with drawables whose size changes while they
            // animate.
            if (intrinsicWidth != mDrawableWidth || intrinsicHeight != mDrawableHeight) {
                mDrawableWidth = intrinsicWidth;
                mDrawableHeight = intrinsicHeight;
            }

            invalidate();
        } else
            super.invalidateDrawable(drawable);
    }

    /**
     * @see android.widget.ImageView#getDrawable()
     */
    @Nullable
    public Drawable getDrawable() {
        return mDrawable;
    }

    /**
     * Loads the drawable from the given resource and shows it, remembering the resource id.
     */
    public void setImageResource(int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);

        if (drawable != null) {
            setImageDrawable(drawable);
            // The resource id is remembered only when loading succeeds.
            mResource = resId;
        }
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderColor(int borderColor) {
        if (mBorderColor != borderColor) {
            mBorderColor = borderColor;
            mBorderPaint.setColor(mBorderColor);
            invalidate();
        }
    }

    public int getIconBackgroundColor() {
        return mIconBackgroundColor;
    }

    public void setIconBackgroundColor(int iconBackgroundColor) {
        if (iconBackgroundColor != mIconBackgroundColor) {
            mIconBackgroundColor = iconBackgroundColor;

            mBackgroundPaint.setColor(mIconBackgroundColor);
            invalidate();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (mDrawable != null && mDrawable.isStateful())
            mDrawable.setState(getDrawableState());
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);

        if (mDrawable != null)
            mDrawable.setHotspot(x, y);
    }

    public float getBorderWidth() {
        return mBorderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        if (mBorderWidth != borderWidth) {
            mBorderWidth = borderWidth;

            mBorderPaint.setStrokeWidth(mBorderWidth);
            // The radius and inner square depend on the width, so a new layout is needed to run
            // configureBounds again.
            requestLayout();
            invalidate();
        }
    }

}
