package pl.rennovel.msc.android.utility;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {

    /**
     * Turns an HTML string into styled text (no images, legacy paragraph handling on every API level).
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        // A null input gives empty styled text.
        if (html == null) {
            html = "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Legacy mode matches what the one-argument call does below API 24.
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
