/*
 * Checks that the amber durations and the send-location switch on the settings screen are kept
 * when the screen is left and reopened inside MainActivity. The first test grants the location
 * permissions and a GPS provider up front, moves both sliders and the switch, then confirms the
 * values twice: through the badges drawn on the alarm-report menu, and through the reopened
 * settings views. The second test leaves the permissions ungranted, so clicking the switch raises
 * a permission request that the test answers itself. drawnTexts reads what a view paints, through
 * Robolectric's ShadowCanvas.
 */
package pl.rennovel.msc.android.features.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCanvas;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.MainActivity;
import pl.rennovel.msc.android.features.main.MainScreenTestCase;
import pl.rennovel.msc.android.ui.widget.Switch;

/** The settings keep their values (amber durations, sending the location with alarms) and show them again. */
public class SettingsTest extends MainScreenTestCase {

    @Test
    public void amberDurationsAndTheLocationSwitchAreKeptAndShownAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // With both permissions granted and GPS present and enabled, the switch can turn on
        // directly, without the request path of the second test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = signIn(EMAIL, PASSWORD);
        openSettings(main);

        // Sets the first amber to 3 and the second to 7, both on a 1 to 10 scale.
        slide(main.findViewById(R.id.seekbar_first_amber), 3, 1, 10);
        slide(main.findViewById(R.id.seekbar_second_amber), 7, 1, 10);
        click(main.findViewById(R.id.switch_send_location_with_alarm));

        // Leaving settings for the alarm report screen shows the invoke menu, whose badges are
        // expected to read 3 min and 7 min.
        shadowOf(main).clickMenuItem(R.id.menu_alarm_report);
        waitUntil("the amber badges", () -> main.findViewById(R.id.invokeAlarmMenu) != null
                && drawnTexts(main.findViewById(R.id.invokeAlarmMenu)).containsAll(Arrays.asList("3 min", "7 min")));
        // The reopened settings views must show the stored values in the labels, the seek bars and
        // the switch.
        openSettings(main);
        assertEquals("Time to cancel the first amber: 3 min", ((TextView) main.findViewById(R.id.text_first_amber)).getText().toString());
        assertEquals("Time to cancel the second amber: 7 min", ((TextView) main.findViewById(R.id.text_second_amber)).getText().toString());
        assertEquals(3, ((DiscreteSeekBar) main.findViewById(R.id.seekbar_first_amber)).getProgress());
        assertEquals(7, ((DiscreteSeekBar) main.findViewById(R.id.seekbar_second_amber)).getProgress());
        assertTrue(((Switch) main.findViewById(R.id.switch_send_location_with_alarm)).isChecked());
    }

    @Test
    public void withoutLocationPermissionsTheSwitchAsksForThemAndTurnsOnOnlyWhenTheyAreGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // GPS is present and enabled but no permission is granted, so the permission is the only
        // thing missing.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = signIn(EMAIL, PASSWORD);
        openSettings(main);
        Switch location = main.findViewById(R.id.switch_send_location_with_alarm);

        click(location);

        // The switch stays off while the permission request is pending.
        assertFalse(location.isChecked());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        int[] granted = new int[request.requestedPermissions.length];
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Runs the work posted by the result handler before the switch is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(location.isChecked());
    }

    /** The texts that the view draws. */
    private static List<String> drawnTexts(View view) {
        // The bitmap takes the view's current size, so the view must already have a non-zero width
        // and height, which Bitmap.createBitmap requires.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        // ShadowCanvas records each text draw call, and the texts are collected in drawing order.
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            texts.add(shadow.getDrawnTextEvent(i).text);
        }
        return texts;
    }
}
