/*
 * Drives the PIN settings screen under Robolectric after the sign-in from MainScreenTestCase, then
 * checks the result on the stub server (secured views, mistake limit, stored PIN) or on the
 * switches themselves. Each test opens the activity with openPinSettings and acts with click,
 * enterPin or slide. It then waits on toasts or server queries, because the screen answers
 * asynchronously. The private helpers fill the change-PIN dialog without confirming it, so a test
 * can inspect the dialog first, and they read switch and server state.
 */
package pl.rennovel.msc.android.features.main.pinSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.MainScreenTestCase;

import server.MySolidStubServer;

/** The PIN settings: secured views and max wrong attempts, the report-action PIN, PIN change and reset. */
public class PinSettingsTest extends MainScreenTestCase {

    @Test
    public void securedViewsAndTheMaxWrongAttemptsAreSavedOnTheServer() {
        ActivityController<PinSettingsActivity> controller = openPinSettings(signIn(EMAIL, PASSWORD));
        PinSettingsActivity pinSettings = controller.get();
        // The settings view starts out secured on the server, so its switch turning on shows that
        // the loaded state has reached the screen before any click toggles it.
        waitUntil("the secured views from the server", () -> isChecked(pinSettings, R.id.switch_secure_settings));

        click(pinSettings.findViewById(R.id.switch_secure_cameras));
        click(pinSettings.findViewById(R.id.switch_secure_settings));
        // Changing the secured views asks for the current PIN, and the accepted toast must appear
        // before the slider is moved.
        enterPin(PIN);
        waitForBigToast("The PIN has been accepted");
        // Sets the mistake limit to 1 on a 1 to 3 scale, which the server check below reads back
        // as maxMistakesAllowed.
        slide(pinSettings.findViewById(R.id.seekbar_max_pin_incorrect_attempts), 1, 1, 3);
        waitForTheAnswers();
        pinSettings.onBackPressed();
        // The screen is left with back and then taken through pause, stop and destroy before the
        // server is polled. The checks therefore cover what the screen sends when it is left, not
        // only while it is open.
        controller.pause().stop().destroy();

        // Polled rather than asserted once, because the requests reach the server asynchronously.
        waitUntil("the views secured on the server", () -> isSecuredOnServer("VIEW_CAMERAS") && !isSecuredOnServer("VIEW_SETTINGS"));
        waitUntil("one wrong attempt allowed on the server",
                () -> server("GET", "api/pinSecuredActions/pinSettings").path("maxMistakesAllowed").asInt() == 1);
    }

    @Test
    public void thePinIsChangedAndResetOnTheServer() {
        PinSettingsActivity pinSettings = openPinSettings(signIn(EMAIL, PASSWORD)).get();

        click(pinSettings.findViewById(R.id.button_change_pin));
        changePin(PIN, "5678", "5678");
        waitForBigToast("The PIN has been changed");
        // The stub server keeps the PIN per account, so the new PIN is read back directly.
        assertEquals("5678", MySolidStubServer.pin(EMAIL));

        click(pinSettings.findViewById(R.id.button_reset_pin));
        // button1 is the dialog's positive button, which confirms the reset.
        click(waitForDialogText("Do you want to reset the PIN?").findViewById(android.R.id.button1));
        waitForBigToast("The instructions on resetting the PIN have been sent to your e-mail address");
        // The reset gives the account a PIN the test cannot predict, so only the inequality with
        // the changed PIN is checked.
        assertNotEquals("5678", MySolidStubServer.pin(EMAIL));
    }

    @Test
    public void aNewPinNeedsFourDigitsAndTheSameRepeated() {
        PinSettingsActivity pinSettings = openPinSettings(signIn(EMAIL, PASSWORD)).get();
        click(pinSettings.findViewById(R.id.button_change_pin));

        // A three-digit PIN leaves the confirm button disabled, so the dialog cannot be submitted
        // at all.
        Dialog dialog = fillInPinChange(PIN, "567", "567");
        assertFalse(dialog.findViewById(android.R.id.button1).isEnabled());
        // Both new PINs have four digits but differ, so the dialog can be confirmed and is refused
        // with a toast. The server still holds the original PIN.
        changePin(PIN, "5678", "5679");

        waitForBigToast("The new PIN and the repeated PIN are not equal");
        assertEquals(PIN, MySolidStubServer.pin(EMAIL));
    }

    @Test
    public void theReportPinTurnsOnAtOnceAndOffOnlyWithTheRightPin() {
        PinSettingsActivity pinSettings = openPinSettings(signIn(EMAIL, PASSWORD)).get();

        // Turning the report-action PIN on takes effect at once, without asking for a PIN.
        click(pinSettings.findViewById(R.id.switch_report_action_pin_enabled));
        assertTrue(isChecked(pinSettings, R.id.switch_report_action_pin_enabled));

        click(pinSettings.findViewById(R.id.switch_report_action_pin_enabled));
        // A wrong PIN is rejected, and the switch stays on.
        enterPin("9999");
        waitForBigToast("The PIN has been rejected");
        assertTrue(isChecked(pinSettings, R.id.switch_report_action_pin_enabled));

        click(pinSettings.findViewById(R.id.switch_report_action_pin_enabled));
        enterPin(PIN);
        waitForBigToast("The PIN has been accepted");
        assertFalse(isChecked(pinSettings, R.id.switch_report_action_pin_enabled));
    }

    /**
     * Waits for the dialog that holds the new-PIN field and fills all three fields. It returns the
     * dialog unconfirmed, so callers can either check its button or press it.
     */
    private static Dialog fillInPinChange(String current, String fresh, String repeated) {
        Dialog dialog = waitForDialogWith(R.id.edit_new_pin);
        ((EditText) dialog.findViewById(R.id.edit_old_pin)).setText(current);
        ((EditText) dialog.findViewById(R.id.edit_new_pin)).setText(fresh);
        ((EditText) dialog.findViewById(R.id.edit_new_pin_confirmed)).setText(repeated);
        return dialog;
    }

    private static void changePin(String current, String fresh, String repeated) {
        click(fillInPinChange(current, fresh, repeated).findViewById(android.R.id.button1));
    }

    private static boolean isChecked(PinSettingsActivity pinSettings, int switchId) {
        return ((SwitchCompat) pinSettings.findViewById(switchId)).isChecked();
    }

    private static boolean isSecuredOnServer(String view) {
        // The checkAction endpoint answers one view name per request with a pinSecured flag.
        return server("GET", "api/pinSecuredActions/v1.0/checkAction?pinSecuredActionsEnum=" + view).path("pinSecured").asBoolean();
    }
}
