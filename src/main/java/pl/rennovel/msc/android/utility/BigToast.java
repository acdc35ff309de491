package pl.rennovel.msc.android.utility;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * A {@link Toast} with larger, easily readable text.
 */
public final class BigToast {

    private static final float TEXT_SIZE_SP = 20f;
    private static final float PADDING_DP = 16f;
    private static final float CORNER_RADIUS_DP = 24f;
    /**
     * The alpha byte 0xE6 (230 of 255) makes the background about 90% opaque.
     */
    private static final int BACKGROUND_COLOR = 0xE6323232;

    private BigToast() {
    }

    /**
     * Makes a toast with a larger text.
     *
     * @param context  context to show the toast in.
     * @param text     text to show.
     * @param duration {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}.
     * @return the toast, to be shown with {@link Toast#show()}.
     */
    @SuppressWarnings("deprecation")
    public static Toast makeText(Context context, CharSequence text, int duration) {
        // The application context keeps the toast from holding an Activity. The given context is
        // the fallback when there is none.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        float density = appContext.getResources().getDisplayMetrics().density;
        // dp is converted to px and truncated. For example, density 2.0 gives 32 px.
        int padding = (int) (PADDING_DP * density);

        TextView textView = new TextView(appContext);
        // The text view takes the id the platform uses for a toast's message view.
        textView.setId(android.R.id.message);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(BACKGROUND_COLOR);
        background.setCornerRadius(CORNER_RADIUS_DP * density);
        textView.setBackground(background);

        Toast toast = new Toast(appContext);
        // A custom toast view is deprecated, hence the warning suppression. Newer Android versions
        // limit when such a toast is shown.
        toast.setView(textView);
        toast.setDuration(duration);
        return toast;
    }

    /**
     * Makes a toast with a larger text.
     *
     * @param context  context to show the toast in.
     * @param resId    string resource with the text to show.
     * @param duration {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}.
     * @return the toast, to be shown with {@link Toast#show()}.
     */
    public static Toast makeText(Context context, @StringRes int resId, int duration) {
        // getText keeps any styling of the string resource.
        return makeText(context, context.getResources().getText(resId), duration);
    }
}
