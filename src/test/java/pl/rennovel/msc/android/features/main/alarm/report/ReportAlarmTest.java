/*
 * Checks that dragging onto the top item of the circular menu reports an alarm for the selected
 * property, by reading back the server's open alarms. The second test turns on the report PIN
 * through the fragment's settings manager. A wrong PIN must then report nothing, and the right one
 * must report the alarm. Both tests expect the list to end as the server's existing alarm followed
 * by the new one.
 */
package pl.rennovel.msc.android.features.main.alarm.report;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.MainActivity;
import pl.rennovel.msc.android.features.main.MainScreenTestCase;
import pl.rennovel.msc.android.ui.widget.DroppableCircularMenuItem;

/** An alarm reported from the main screen's circular menu (POST api/alarms), with the PIN when it is set. */
public class ReportAlarmTest extends MainScreenTestCase {

    @Test
    public void draggingOntoTheAlarmItemReportsAnAlarmForTheSelectedProperty() {
        MainActivity main = signIn(EMAIL, PASSWORD);
        // The report names the property shown on the card, so the drag waits until Home is
        // selected.
        waitUntil("the selected property", () -> textsOf(main.findViewById(R.id.card_change_property)).contains("Home"));

        dragOnto(main, DroppableCircularMenuItem.Type.TOP);

        waitForDialogText("The alarm for Home has been reported");
        assertEquals(Arrays.asList("Home: zone violation", "Home: alarm"), openAlarms());
    }

    @Test
    public void withTheReportPinSetAWrongPinReportsNothingAndTheRightOneReports() {
        MainActivity main = signIn(EMAIL, PASSWORD);
        ReportAlarmFragment fragment = (ReportAlarmFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        // Sets the flag straight on the fragment's settings manager, so the drags that follow ask
        // for a PIN.
        fragment.mSettingsManager.setReportActionPinEnabled(true);

        dragOnto(main, DroppableCircularMenuItem.Type.TOP);
        enterPin("9999");
        waitForBigToast("The PIN has been rejected");

        dragOnto(main, DroppableCircularMenuItem.Type.TOP);
        enterPin(PIN);
        waitForDialogText("The alarm for Home has been reported");
        // Two entries, the same as without a PIN, prove that the rejected attempt added no alarm.
        assertEquals(Arrays.asList("Home: zone violation", "Home: alarm"), openAlarms());
    }

    /** The open alarms that the server holds for the user, as "property: label". */
    private static List<String> openAlarms() {
        List<String> alarms = new ArrayList<>();
        for (JsonNode alarm : server("GET", "api/v1.4/alarms")) {
            // Uses path and asText, so a missing field adds an empty string to the entry rather
            // than throwing.
            alarms.add(alarm.path("propertyDetails").path("name").asText() + ": " + alarm.path("label").asText());
        }
        return alarms;
    }
}
