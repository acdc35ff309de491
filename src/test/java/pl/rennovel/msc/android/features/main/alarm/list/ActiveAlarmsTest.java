/*
 * Drives the main activity through the helpers inherited from MainScreenTestCase to check the
 * active alarms list against the server's alarm endpoint. The first test reports an alarm from the
 * circular menu and opens the list, which must show that alarm beside the server's own. It then
 * cancels the reported alarm with the PIN and checks that only the server's alarm stays, both on
 * screen and on the server. The second test enters the same wrong PIN three times. The server
 * keeps the alarm after the first two and drops it after the third, and the cancel is recorded in
 * the event history.
 */
package pl.rennovel.msc.android.features.main.alarm.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.MainActivity;
import pl.rennovel.msc.android.features.main.MainScreenTestCase;
import pl.rennovel.msc.android.ui.widget.DroppableCircularMenuItem;

/** The active alarms list (GET api/v1.4/alarms) and an alarm's cancel (DELETE api/alarms), with the cancel PIN. */
public class ActiveAlarmsTest extends MainScreenTestCase {

    @Test
    public void anAlarmReportedFromTheMenuIsListedBesideTheServersOneAndItsCancelRemovesIt() {
        MainActivity main = signIn(EMAIL, PASSWORD);
        // The alarm is reported for the selected property and the dialog names it, so the drag
        // waits until the card shows Home.
        waitUntil("the selected property", () -> textsOf(main.findViewById(R.id.card_change_property)).contains("Home"));
        dragOnto(main, DroppableCircularMenuItem.Type.TOP);
        waitForDialogText("The alarm for Home has been reported");

        shadowOf(main).clickMenuItem(R.id.menu_active_alarms);
        // The list is filled asynchronously, so the test polls until both cards are found by their
        // texts rather than reading the list at once.
        waitUntil("the reported alarm beside the server's one", () -> alarmCard(main, "MySolid app") != null
                && alarmCard(main, "Hall detector") != null);
        View reported = alarmCard(main, "MySolid app");
        assertTrue(textsOf(reported).contains("Ground floor"));
        click(reported.findViewById(R.id.button_cancel_alarm));
        enterPin(PIN);

        waitForDialogText("The alarm has been cancelled");
        // The list refreshes after the cancel dialog, so this polls until the reported card is
        // gone and the server's card is still there.
        waitUntil("the server's alarm alone", () -> alarmCard(main, "MySolid app") == null && alarmCard(main, "Hall detector") != null);
        // One alarm is left, and its label is the server's original one, so the cancel removed the
        // reported alarm and not the other.
        assertEquals("zone violation", server("GET", "api/v1.4/alarms").get(0).path("label").asText());
    }

    @Test
    public void wrongCancelPinsAreRefusedUntilTheLimitThenTheAlarmIsCancelledAsForced() {
        MainActivity main = openActiveAlarms();
        // Two refused rounds: each one must show the rejection toast and leave the server with its
        // single alarm.
        for (int attempt = 1; attempt <= 2; attempt++) {
            click(alarmCard(main).findViewById(R.id.button_cancel_alarm));
            enterPin("9999");
            waitForBigToast("The PIN has been rejected");
            // Clears the recorded toasts so the next round waits for a fresh rejection and not the
            // one already shown.
            ShadowToast.reset();
            assertEquals(1, server("GET", "api/v1.4/alarms").size());
        }

        // On the third wrong PIN the limit is reached, so the alarm is cancelled anyway: the
        // server list drops to zero and the newest event records the wrong PIN.
        click(alarmCard(main).findViewById(R.id.button_cancel_alarm));
        enterPin("9999");

        waitForDialogText("The alarm dispatching has been accepted");
        assertEquals(0, server("GET", "api/v1.4/alarms").size());
        // page=0 with size=1 asks for just the newest event of the history.
        JsonNode newest = server("GET", "api/historical-events/1?page=0&size=1").path("historicalEvents").get(0);
        assertEquals("Alarm cancelled with a wrong PIN", newest.path("description").asText());
    }

    private static MainActivity openActiveAlarms() {
        // Returns only once the first card shows Home and its cancel button is enabled, so the
        // caller's clicks land on a ready button.
        MainActivity main = signIn(EMAIL, PASSWORD);
        shadowOf(main).clickMenuItem(R.id.menu_active_alarms);
        waitUntil("the alarm of Home, ready to cancel", () -> alarmCard(main) != null && textsOf(alarmCard(main)).contains("Home")
                && alarmCard(main).findViewById(R.id.button_cancel_alarm).isEnabled());
        return main;
    }

    private static View alarmCard(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Row 0 of the list, or null before the list view exists; the second test uses it while
        // the server holds a single alarm.
        return list == null ? null : list.getChildAt(0);
    }

    /** The card of the alarm whose texts hold the text, or null. */
    private static View alarmCard(MainActivity main, String text) {
        // Searches the whole main fragment container, not only the list, for a card holding the
        // text.
        return row(main.findViewById(R.id.fragment_main), text);
    }
}
