/*
 * Each test signs in and opens settings from the menu, which first asks for the PIN. A wrong PIN
 * shows a toast with the attempts left and keeps the PIN settings button disabled; the right one
 * enables it. Once the attempts run out, the right PIN is refused too. Cancelling the PIN dialog
 * leaves the alarm report on screen and starts no activity.
 */
package pl.rennovel.msc.android.utility.secureView;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.MainActivity;
import pl.rennovel.msc.android.features.main.MainScreenTestCase;
import pl.rennovel.msc.android.features.main.alarm.report.ReportAlarmFragment;

/** A secured view (the seed user's settings) asks the PIN first (checkAction, checkPin). */
public class SecureViewGateTest extends MainScreenTestCase {

    @Test
    public void aSecuredViewRefusesAWrongPinAndOpensWithTheRightOne() {
        MainActivity main = signIn(EMAIL, PASSWORD);
        shadowOf(main).clickMenuItem(R.id.menu_settings);

        enterPin("9999");
        waitForBigToast("Wrong PIN. 2 attempts left.");
        // The button stays disabled because the wrong PIN did not open the settings.
        assertFalse(main.findViewById(R.id.button_pin_settings).isEnabled());

        enterPin(PIN);
        waitUntil("the settings to open", () -> main.findViewById(R.id.button_pin_settings).isEnabled());
    }

    @Test
    public void whenTheWrongPinsRunOutEvenTheRightOneIsRefusedForAWhile() {
        MainActivity main = signIn(EMAIL, PASSWORD);
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        // Three wrong PINs count the attempts down from 2 to 0, and a fourth one triggers the 300
        // s lockout.
        for (String refusal : new String[] {"Wrong PIN. 2 attempts left.", "Wrong PIN. 1 attempt left.",
                "Wrong PIN. No attempts left.", "Too many wrong PINs. Try again in 300 s."}) {
            enterPin("9999");
            waitForBigToast(refusal);
        }
        // Clears the recorded toasts, so the wait below can only be met by the toast that answers
        // the right PIN.
        ShadowToast.reset();

        enterPin(PIN);

        waitUntil("the refusal", () -> latestToastText() != null);
        // Only the prefix is checked, because the seconds left depend on how much time has passed
        // since the lockout.
        assertTrue(latestToastText(), latestToastText().startsWith("Too many wrong PINs. Try again in "));
        assertFalse(main.findViewById(R.id.button_pin_settings).isEnabled());
    }

    @Test
    public void cancellingThePinOfASecuredViewReturnsToTheAlarmReportAndStartsNothing() {
        MainActivity main = signIn(EMAIL, PASSWORD);
        shadowOf(main).clickMenuItem(R.id.menu_settings);

        // android.R.id.button2 is the dialog's negative button, so this cancels the PIN prompt.
        click(waitForDialogWith(R.id.edit_pin_value).findViewById(android.R.id.button2));

        waitUntil("the alarm report", () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_main)
                instanceof ReportAlarmFragment);
        // No started activity is recorded, so the cancelled prompt opened nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
