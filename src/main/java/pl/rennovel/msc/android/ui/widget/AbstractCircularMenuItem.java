/*
 * A Drawable base class for one round item of a circular menu. It holds an image bitmap, colours,
 * sizes, a centre position and badge text, and draws a shadowed disc at that position. draw runs
 * drawBackground, then the onDraw hook, then drawForeground; drawBorder and drawBadge are helpers
 * that draw does not call itself. Geometry goes from calcBoundsBasedOnPosition (the image size
 * centred on mPosition) through calcTargetTouchBoundsBasedOnPosition (grown to mSize or
 * mSizeOnHover), and both the background and the badge use that result. Paints are built once in
 * preparePaints, and setters keep them in step with their colour fields.
 */
package pl.rennovel.msc.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import pl.rennovel.msc.android.utility.dpi.DpiUtils;

public abstract class AbstractCircularMenuItem extends Drawable
{
	/**
	 * Value in dp; setBorderWidth converts it to pixels only for the stroke width.
	 */
	protected static final int DEFAULT_BORDER_WIDTH_DP = 2;
	/**
	 * Value in dp, converted to pixels in preparePaints for the initial badge text size.
	 */
	protected static final int DEFAULT_BADGE_FONT_SIZE = 16;

	protected final DpiUtils mDpiUtils;

	protected Context mContext;

	protected Bitmap mImage;

	private float mSizeOnHover;
	protected Point mPosition;
	private float mSize;

	protected Bitmap mImageHover;

	/**
	 * Stays in dp units; only mBorderPaint's stroke width holds the pixel value.
	 */
	protected int mBorderWidth = DEFAULT_BORDER_WIDTH_DP;
	private Paint mBorderPaint;
	private int mBorderColor = Color.BLACK;

	private Paint mBackgroundPaint;
	private int mBackgroundColor = Color.WHITE;

	private String mBadgeText;
	private Paint mBadgeTextPaint;
	private Paint mBadgeBackgroundPaint;
	private int mBadgeTextColor = Color.WHITE;
	/**
	 * Starts at 0 because preparePaints sizes the paint directly, so getBadgeTextSize returns 0
	 * until setBadgeTextSize is called.
	 */
	private float mBadgeTextSize;
	private int mBadgeBackgroundColor = Color.RED;

	protected int mTintOnHoverColor = Color.RED;
	protected boolean mTintOnHoverEnabled;
	private boolean mHover;

	protected Paint mTintPaint;
	

	/**
	 * mDpiUtils must exist before preparePaints, which uses it for the badge font. preparePaints
	 * must run before the setters, because each setter writes into a paint and would hit a null
	 * field otherwise.
	 */
	public AbstractCircularMenuItem(Context context)
	{
		mPosition = new Point();
		mContext = context;
		mDpiUtils = new DpiUtils(context);

		preparePaints();

		this.setBorderWidth(DEFAULT_BORDER_WIDTH_DP);
		this.setBorderColor(Color.BLACK);
		this.setBackgroundColor(Color.WHITE);
	}
	
	public int getBackgroundColor()
	{
		return mBackgroundColor;
	}

	public void setBackgroundColor(int backgroundColor)
	{
		mBackgroundColor = backgroundColor;
		mBackgroundPaint.setColor(backgroundColor);
	}

	public float getSizeOnHover()
	{
		return mSizeOnHover;
	}

	public void setSizeOnHover(float sizeOnHover)
	{
		mSizeOnHover = sizeOnHover;
	}

	protected void preparePaints()
	{
		mBorderPaint = createDefaultPaint();
		mBorderPaint.setStyle(Paint.Style.STROKE);

		mBackgroundPaint = createDefaultPaint();
		mBackgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		mBadgeTextPaint = createDefaultPaint();
		mBadgeTextPaint.setTextSize(mDpiUtils.toPixels((float) DEFAULT_BADGE_FONT_SIZE));
		mBadgeTextPaint.setStyle(Paint.Style.FILL);
		mBadgeTextPaint.setTypeface(Typeface.create("Roboto-Thin", Typeface.NORMAL));
		mBadgeTextPaint.setColor(mBadgeTextColor);
		// Centre alignment makes the x passed to drawText in drawBadge the horizontal middle of
		// the text.
		mBadgeTextPaint.setTextAlign(Paint.Align.CENTER);

		mBadgeBackgroundPaint = createDefaultPaint();
		mBadgeBackgroundPaint.setColor(mBadgeBackgroundColor);

		// mTintPaint has no colour filter until setTintOnHoverColor is called.
		mTintPaint = createDefaultPaint();

	}

	protected Paint createDefaultPaint()
	{
		Paint result = new Paint();
		result.setAntiAlias(true);
		return result;
	}
	
	@Nullable
	public String getBadgeText()
	{
		return mBadgeText;
	}

	public void setBadgeText(@Nullable String badgeText)
	{
		mBadgeText = badgeText;
	}

	@ColorInt
	public int getBadgeBackgroundColor()
	{
		return mBadgeBackgroundColor;
	}

	public void setBadgeBackgroundColor(@ColorInt int badgeBackgroundColor)
	{
		mBadgeBackgroundColor = badgeBackgroundColor;
		mBadgeBackgroundPaint.setColor(badgeBackgroundColor);
	}
	
	public int getBorderColor()
	{
		return mBorderColor;
	}

	public void setBorderColor(int borderColor)
	{
		mBorderColor = borderColor;
		mBorderPaint.setColor(mBorderColor);
	}

	public int getTintOnHoverColor()
	{
		return mTintOnHoverColor;
	}

	public void setTintOnHoverColor(int tintOnHoverColor)
	{
		mTintOnHoverColor = tintOnHoverColor;
		// SRC_IN keeps the alpha of whatever is drawn with this paint and replaces its colour with
		// the tint.
		mTintPaint.setColorFilter(new PorterDuffColorFilter(mTintOnHoverColor, PorterDuff.Mode.SRC_IN));
	}
	
	@Nullable
	public Bitmap getImage()
	{
		return mImage;
	}

	public void setImage(@DrawableRes int drawableRes)
	{
		// An id of -1 clears the image. Any other id is decoded by getBitmap, which throws
		// IllegalArgumentException for drawable types other than bitmap or vector.
		if (drawableRes != -1)
		{
			mImage = getBitmap(mContext, drawableRes);
		} else
		{
			mImage = null;
		}
	}

	public void setImageHover(@DrawableRes int drawableRes)
	{
		if (drawableRes != -1)
		{
			mImageHover = getBitmap(mContext, drawableRes);
		} else
		{
			mImageHover = null;
		}
	}

	public boolean hasImage()
	{
		return mImage != null;
	}

	public boolean hasImageHover()
	{
		return mImageHover != null;
	}

	private static Bitmap getBitmap(Context context, @DrawableRes int drawableRes)
	{
		Drawable drawable = ContextCompat.getDrawable(context, drawableRes);

		// Only bitmap and vector drawables are accepted; for example, a shape or layer drawable
		// ends in the exception below.
		if (drawable instanceof BitmapDrawable)
		{
			return ((BitmapDrawable) drawable).getBitmap();
		} else if (drawable instanceof VectorDrawable)
		{
			return getBitmap((VectorDrawable) drawable);
		} else
		{
			throw new IllegalArgumentException("unsupported drawable type");
		}
	}

	private static Bitmap getBitmap(VectorDrawable vectorDrawable)
	{
		// Rasterises the vector at its intrinsic size. ARGB_8888 keeps the transparency around the
		// shape.
		Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
											vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		vectorDrawable.draw(canvas);
		return bitmap;
	}
	
	@Override
	public void setAlpha(int i)
	{

	}
	
	@Override
	public void setColorFilter(ColorFilter colorFilter)
	{

	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.OPAQUE;
	}

	@Override
	public void draw(Canvas canvas)
	{
		// Order sets the stacking: the background disc is painted first, so the subclass content
		// and the foreground land on top of it.
		drawBackground(canvas);
		onDraw(canvas);
		drawForeground(canvas);
	}

	public boolean isTintOnHoverEnabled()
	{
		return mTintOnHoverEnabled;
	}

	public void setTintOnHoverEnabled(boolean tintOnHoverEnabled)
	{
		mTintOnHoverEnabled = tintOnHoverEnabled;
	}

	public boolean isHover()
	{
		return mHover;
	}

	public void setHover(boolean hover)
	{
		mHover = hover;
	}

	public int getBadgeTextColor()
	{
		return mBadgeTextColor;
	}

	public void setBadgeTextColor(int badgeTextColor)
	{
		mBadgeTextPaint.setColor(badgeTextColor);
		mBadgeTextColor = badgeTextColor;
	}

	public float getBadgeTextSize()
	{
		return mBadgeTextSize;
	}

	public void setBadgeTextSize(float badgeTextSize)
	{
		mBadgeTextSize = badgeTextSize;
		mBadgeTextPaint.setTextSize(mBadgeTextSize);
	}

	public int getBorderWidth()
	{
		return mBorderWidth;
	}

	public void setBorderWidth(int borderWidth)
	{
		mBorderWidth = borderWidth;
		mBorderPaint.setStrokeWidth(mDpiUtils.toPixels(mBorderWidth));
		mBorderPaint.setStyle(Paint.Style.STROKE);
	}

	public Point getPosition()
	{
		return mPosition;
	}

	public void setPosition(Point point)
	{
		mPosition = point;
	}

	protected void drawBackground(Canvas canvas)
	{
		Rect r = calcTargetTouchBoundsBasedOnPosition(mPosition);

		// Forces FILL over the FILL_AND_STROKE set in preparePaints.
		mBackgroundPaint.setStyle(Paint.Style.FILL);

		// Draws the same disc twice with different shadows so they stack. The first has a wider,
		// fainter blur (3dp, alpha 0x3D) and the second a tighter, darker one (2dp, alpha 0x5B),
		// both offset 1dp downward. The radius is half the target width: with no image and mSize
		// 48, the bounds are 48 wide and the radius is 24.
		mBackgroundPaint.setShadowLayer(mDpiUtils.toPixels(3.0f), 0.0f, mDpiUtils
				.toPixels(1.0f), Color.argb(0x3D, 0x00, 0x00, 0x00));
		canvas.drawCircle(mPosition.x, mPosition.y, (r.width() / 2), mBackgroundPaint);

		mBackgroundPaint.setShadowLayer(mDpiUtils.toPixels(2.0f), 0.0f, mDpiUtils
				.toPixels(1.0f), Color.argb(0x5B, 0x00, 0x00, 0x00));
		canvas.drawCircle(mPosition.x, mPosition.y, (r.width() / 2), mBackgroundPaint);
	}

	protected void drawBorder(Canvas canvas)
	{

		// The colour is reset on every call because the one border paint is shared between the
		// hover and normal states.
		if (isTintOnHoverEnabled() && isHover())
			mBorderPaint.setColor(mTintOnHoverColor);
		else
			mBorderPaint.setColor(mBorderColor);

		Rect r = calcTargetTouchBoundsBasedOnPosition(mPosition);
		// Stroke is centred on the circle path, so insetting by half the width pulls the outer
		// edge toward the bounds.
		r.inset(mBorderWidth / 2, mBorderWidth / 2);

		canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2, mBorderPaint);
	}

	protected Rect calcBadgeBoundsBasedOnPosition(Point atPoint)
	{
		if (!TextUtils.isEmpty(mBadgeText))
		{
			float textWidth = mBadgeTextPaint.measureText(mBadgeText);
			// Ascent is negative, so the absolute sum gives the glyph height above the baseline
			// minus the descent.
			float textHeight = Math.abs(mBadgeTextPaint.descent() + mBadgeTextPaint.ascent());

			Rect r = calcTargetTouchBoundsBasedOnPosition(atPoint);
			Rect badgeBounds = new Rect(0, 0, (int) textWidth, (int) textHeight);
			// Centres the text box on the top-right corner of the target bounds.
			badgeBounds.offsetTo(r.right - badgeBounds.width() / 2, r.top - badgeBounds.height() / 2);

			// dx is negative, so the inset grows each side by half the smaller dimension. For
			// example, text 30 by 12 gives dx -6 and a badge 42 by 24.
			final int dx = (int) (-Math.min(textWidth, textHeight) / 2.0f);
			badgeBounds.inset(dx, dx);

			return badgeBounds;
		}
		// With no text the badge is an empty rect at the origin.
		return new Rect();
	}

	protected void drawBadge(Canvas canvas)
	{
		if (!TextUtils.isEmpty(mBadgeText))
		{
			float textHeight = Math.abs(mBadgeTextPaint.descent() + mBadgeTextPaint.ascent());
			Rect badge = calcBadgeBoundsBasedOnPosition(getPosition());

			// Integer halves: 42 by 24 gives min(21, 12) = 12, and sqrt gives about 3.46, which is
			// converted from dp for the corner radius.
			float maxRound = Math.min(badge.width() / 2, badge.height() / 2);
			float round = (float) Math.sqrt(maxRound);

			canvas.drawRoundRect(new RectF(badge), mDpiUtils.toPixels(round), mDpiUtils
					.toPixels(round), mBadgeBackgroundPaint);

			// Adding half the text height to the centre puts the baseline where the glyphs sit
			// vertically centred in the badge.
			canvas.drawText(mBadgeText, badge.centerX(), (badge.centerY() + textHeight / 2.0f), mBadgeTextPaint);
		}
	}

	public float getSize()
	{
		return mSize;
	}

	public void setSize(float size)
	{
		mSize = size;
	}

	/**
	 * Takes the image bounds centred at the given point and grows them to the
	 * current size (the hover size while hovered) when the image is smaller.
	 */
	protected Rect calcTargetTouchBoundsBasedOnPosition(Point point)
	{
		Rect result = calcBoundsBasedOnPosition(point);

		float size = isHover() ? mSizeOnHover : mSize;

		// A negative inset grows the rect. An image 24 wide with size 48 gives dx -12, so the
		// width becomes 48. An image at least as large as size is left unchanged.
		int dx = (int) ((result.width() < size) ? (result.width() - size) / 2.0f : 0);
		int dy = (int) ((result.height() < size) ? (result.height() - size) / 2.0f : 0);

		result.inset(dx, dy);

		return result;
	}

	protected Rect calcBoundsBasedOnPosition(Point point)
	{
		int imageWidth = 0;
		int imageHeight = 0;

		if (hasImage())
		{
			imageWidth = mImage.getWidth();
			imageHeight = mImage.getHeight();
		}

		// With no image this is a zero-size rect at the point.
		Rect r = new Rect(point.x, point.y, point.x + imageWidth, point.y + imageHeight);

		// Integer division truncates toward zero: a width of 25 shifts by -12, so the odd pixel
		// falls on the right of centre.
		r.offset(-imageWidth / 2, -imageHeight / 2);

		return r;
	}

	/**
	 * Empty hook that draw calls between the background and the foreground.
	 */
	protected void onDraw(Canvas canvas)
	{

	}

	/**
	 * Empty hook that draw calls last, so anything drawn here is on top of the item.
	 */
	protected void drawForeground(Canvas canvas)
	{

	}
}
