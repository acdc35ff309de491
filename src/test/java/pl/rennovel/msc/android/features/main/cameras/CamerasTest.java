/*
 * Checks the cameras menu item, which asks which of two camera apps to open. The chosen app is
 * started when the package manager resolves a launcher activity for it. Otherwise a toast says it
 * is not installed and its store page opens. The first test registers a launcher activity on the
 * shadow package manager before opening the menu.
 */
package pl.rennovel.msc.android.features.main.cameras;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.MainActivity;
import pl.rennovel.msc.android.features.main.MainScreenTestCase;

/** Cameras opens the chosen camera app, or its store page when it is not installed. */
public class CamerasTest extends MainScreenTestCase {

    @Test
    public void choosingAnInstalledCameraAppOpensIt() {
        MainActivity main = signIn(EMAIL, PASSWORD);
        ComponentName manager = new ComponentName(CamerasFragment.BCS_MANAGER_PACKAGE_NAME, "pl.bcscctv.StartActivity");
        ShadowPackageManager packages = shadowOf(main.getPackageManager());
        // Registers the activity with a MAIN/LAUNCHER filter so that a launch intent for the
        // package resolves to it.
        packages.addActivityIfNotPresent(manager);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(manager, launcher);

        shadowOf(main).clickMenuItem(R.id.menu_cameras);
        // The positive button (button1) chooses the app registered above, and the negative
        // (button2) chooses the other one in the second test.
        click(waitForDialogText("Choose the camera app").findViewById(android.R.id.button1));

        assertEquals(manager, shadowOf(main).getNextStartedActivity().getComponent());
    }

    @Test
    public void choosingACameraAppThatIsNotInstalledOpensItsStorePage() {
        MainActivity main = signIn(EMAIL, PASSWORD);

        shadowOf(main).clickMenuItem(R.id.menu_cameras);
        Dialog choice = waitForDialogText("Choose the camera app");
        click(choice.findViewById(android.R.id.button2));

        // Nothing is registered here, so the app is missing: a toast is shown and a market details
        // intent for its package is started.
        waitForBigToast("The app is not installed: BCS View");
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + CamerasFragment.BCS_VIEW_PACKAGE_NAME, store.getDataString());
    }
}
