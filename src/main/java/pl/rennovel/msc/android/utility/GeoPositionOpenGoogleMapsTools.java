package pl.rennovel.msc.android.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Locale;

/**
 * Opens a position on a map: in Google Maps when installed, otherwise in any map application,
 * otherwise in the browser.
 */
public class GeoPositionOpenGoogleMapsTools {
    private static final Logger log = LoggerFactory.getLogger(GeoPositionOpenGoogleMapsTools.class);

    private static final String GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps";

    /**
     * @param context context to start the map from.
     * @param lat     latitude.
     * @param lon     longitude.
     * @param label   label of the marker (e.g. the address of the property), may be null.
     */
    public static void openGoogleMaps(Context context, double lat, double lon, String label) {
        // Locale.US keeps the decimal point. With a comma as the decimal separator, "%f,%f" would
        // give an unparseable pair such as "52,229676,21,012229".
        String position = String.format(Locale.US, "%f,%f", lat, lon);
        String query = position;
        if (label != null && !label.trim().isEmpty()) {
            // A label in parentheses after the coordinates names the marker in a geo: query.
            query = position + "(" + label.trim() + ")";
        }
        // The query is encoded, so spaces or '&' in the label stay inside q.
        Uri geoUri = Uri.parse("geo:" + position + "?q=" + Uri.encode(query));

        Intent mapsIntent = new Intent(Intent.ACTION_VIEW, geoUri);
        // Bound to the package, the intent fails with ActivityNotFoundException when Google Maps
        // is missing, which leads to the next fallback.
        mapsIntent.setPackage(GOOGLE_MAPS_PACKAGE);
        if (start(context, mapsIntent)) {
            return;
        }
        if (start(context, new Intent(Intent.ACTION_VIEW, geoUri))) {
            return;
        }
        // The web fallback searches only the position; the label is not passed.
        Uri webUri = Uri.parse("https://www.google.com/maps/search/?api=1&query=" + Uri.encode(position));
        if (!start(context, new Intent(Intent.ACTION_VIEW, webUri))) {
            log.warn("No application can show the position {}", position);
        }
    }

    private static boolean start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
