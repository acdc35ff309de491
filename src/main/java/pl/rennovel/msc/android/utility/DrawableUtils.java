package pl.rennovel.msc.android.utility;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import androidx.core.graphics.drawable.WrappedDrawable;

/**
 * Works around drawable bugs of some Android versions (as AppCompat does for its own widgets).
 */
public class DrawableUtils {

    private static final String VECTOR_DRAWABLE_CLASS_NAME = "android.graphics.drawable.VectorDrawable";
    private static final int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
    private static final int[] EMPTY_STATE_SET = new int[0];

    /**
     * On Android 5.0 a VectorDrawable (also inside containers and wrappers) does not apply its tint
     * until its state changes: change the state once and put it back.
     */
    public static void fixDrawable(Drawable drawable) {
        // Only API 21 exactly is affected; on every other level, or for null, nothing is done.
        if (drawable == null || Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // The exact class name is compared, so subclasses of VectorDrawable are not matched.
        if (VECTOR_DRAWABLE_CLASS_NAME.equals(drawable.getClass().getName())) {
            fixVectorDrawableTinting(drawable);
        } else if (drawable instanceof InsetDrawable) {
            fixDrawable(((InsetDrawable) drawable).getDrawable());
        } else if (drawable instanceof WrappedDrawable) {
            fixDrawable(((WrappedDrawable) drawable).getWrappedDrawable());
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
                fixDrawable(layerDrawable.getDrawable(i));
            }
        } else if (drawable instanceof DrawableContainer) {
            // This guard stops endless recursion when the current drawable is the container
            // itself; null ends the next call at its first check.
            fixDrawable(drawable.getCurrent() != drawable ? drawable.getCurrent() : null);
        }
    }

    private static void fixVectorDrawableTinting(Drawable drawable) {
        int[] originalState = drawable.getState();
        // setState does nothing for an equal state, so a state different from the current one is
        // set first, then the original is put back.
        if (originalState == null || originalState.length == 0) {
            drawable.setState(CHECKED_STATE_SET);
        } else {
            drawable.setState(EMPTY_STATE_SET);
        }
        drawable.setState(originalState);
    }
}
