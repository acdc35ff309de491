/*
 * Reads the default display's metrics once, in the constructor, and converts between dp and pixels
 * by multiplying or dividing by the stored density.
 */
package pl.rennovel.msc.android.utility.dpi;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DpiUtils {
    private DisplayMetrics mDisplayMetrics;

    public DpiUtils(Context context) {
        mDisplayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(mDisplayMetrics);
    }

    public float getDensity() {
        return mDisplayMetrics.density;
    }

    /**
     * With density 2.0, 16 dp becomes 32 pixels; toDP divides back.
     */
    public float toPixels(float dp) {
        return dp * getDensity();
    }

    public float toDP(float pixels) {
        return pixels / getDensity();
    }
}
