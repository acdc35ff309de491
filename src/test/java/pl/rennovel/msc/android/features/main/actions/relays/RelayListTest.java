/*
 * Tests Home's relay list: switching relays and the alarm transmitter with and without a PIN, the
 * PIN dialog's rules, and renaming relays and choosing their icons. Each test calls openRelayList,
 * which stores the activity in actions for row, pinDialog and enterPin to use later. After each
 * change the tests check the toast first, then the relay as the server holds it through onServer.
 * Last, they wait until the list row shows the matching drawable, since the rows are bound anew
 * after the change.
 */
package pl.rennovel.msc.android.features.main.actions.relays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;
import pl.rennovel.msc.android.features.main.actions.actionsList.ActionsListFragment;
import pl.rennovel.msc.android.features.main.actions.actionsList.PropertyActionsTestCase;

/** Relay control from the relay list (PUT relays/updateState), renaming a relay and its icons (PUT relays/update). */
public class RelayListTest extends PropertyActionsTestCase {

    /**
     * Set by openRelayList and used by every helper that looks up rows or dialogs.
     */
    private PropertyActionsActivity actions;

    @Test
    public void relayThatAsksForThePinIsSwitchedAndTheListShowsItsNewState() {
        View lights = openRelayList("Garden lights");
        // The green light means the relay starts ON; after the switch the server holds OFF.
        assertEquals(R.drawable.ic_light_green, imageOf(lights.findViewById(R.id.relay_button)));

        click(lights.findViewById(R.id.relay_button));
        enterPin(PIN);

        waitForAnyToast("The state change has been sent");
        assertEquals("OFF", onServer("Garden lights").get("state").asText());
        // The row is looked up again inside the lambda because the list rebinds its rows, so a
        // view found earlier may no longer show this relay.
        waitUntil("the list to show the lights off",
                () -> imageOf(row("Garden lights").findViewById(R.id.relay_button)) == R.drawable.ic_light_red);
    }

    @Test
    public void transmitterIsDisarmedWithThePin() {
        View alarm = openRelayList("Alarm system");
        assertEquals(R.drawable.ic_lock_arm_closed, imageOf(alarm.findViewById(R.id.relay_button_arm)));

        click(alarm.findViewById(R.id.relay_button_disarm));
        enterPin(PIN);

        waitForAnyToast("The state change has been sent");
        assertEquals("DISARM", onServer("Alarm system").get("state").asText());
        waitUntil("the list to show the transmitter disarmed",
                () -> imageOf(row("Alarm system").findViewById(R.id.relay_button_disarm)) == R.drawable.ic_lock_disarm_open
                        && imageOf(row("Alarm system").findViewById(R.id.relay_button_arm)) == R.drawable.ic_lock_stay_arm_disabled);
    }

    @Test
    public void relayWithoutPinConfirmationIsSwitchedWithoutAsking() {
        click(openRelayList("Entrance gate").findViewById(R.id.relay_button));

        waitForAnyToast("The state change has been sent");
        // pinDialog gives null when no PIN dialog is showing, so the gate was switched without
        // asking.
        assertNull(pinDialog());
        assertEquals("ON", onServer("Entrance gate").get("state").asText());
    }

    @Test
    public void pinDialogWantsTheWholePinItsCancelSendsNothingAndAWrongPinIsRefused() {
        click(openRelayList("Garden lights").findViewById(R.id.relay_button));
        AlertDialog dialog = waitForPinDialog();
        assertEquals("Enter the PIN to change the state of Garden lights to OFF",
                ((TextView) dialog.findViewById(R.id.text_transmitter_state_change_message)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edit_transmitter_pin_value)).setText("12");
        // With only two digits typed the positive button stays disabled, so a partial PIN cannot
        // be sent.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());

        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        waitForTheAnswers(); // the list is read again: its rows are bound anew
        waitUntil("the list to show the lights on again",
                () -> imageOf(row("Garden lights").findViewById(R.id.relay_button)) == R.drawable.ic_light_green);

        click(row("Garden lights").findViewById(R.id.relay_button));
        // "9999" is a PIN other than PIN, so the server refuses the change.
        enterPin("9999");
        View error = actions.findViewById(R.id.empty_state_view);
        waitUntil("the error view", () -> error.getVisibility() == View.VISIBLE);
        // The refused PIN shows the error view with its tap-to-refresh text, and the server keeps
        // the relay ON.
        assertEquals("Cannot connect to the server. Tap to refresh", textsOf(error).trim());
        assertEquals("ON", onServer("Garden lights").get("state").asText());

        // Tapping the error view reloads the list, which still shows the lights on.
        click(error);
        assertEquals(R.drawable.ic_light_green, imageOf(row("Garden lights").findViewById(R.id.relay_button)));
    }

    @Test
    public void renamedRelayAndItsChosenIconsAreKept() {
        click(openRelayList("Entrance gate").findViewById(R.id.relay_label_edit));
        // waitForDialogWith finds a dialog by a view it holds; the save button marks the relay
        // details dialog.
        Dialog details = waitForDialogWith(R.id.save_relay_btn);
        ((EditText) details.findViewById(R.id.relay_dialog_name_tv)).setText("Front gate");

        // The on icon opens its own chooser dialog, confirmed with its select button before the
        // off icon is chosen.
        click(details.findViewById(R.id.relay_icon_on));
        Dialog onIcons = waitForDialogWith(R.id.select_on_icon_relay_btn);
        click(onIcons.findViewById(R.id.lock_icon));
        click(onIcons.findViewById(R.id.select_on_icon_relay_btn));
        click(details.findViewById(R.id.relay_icon_off));
        Dialog offIcons = waitForDialogWith(R.id.select_off_icon_relay_btn);
        // The off lock is looked up inside the red radio group, so the lock of that group is the
        // one chosen.
        click(offIcons.findViewById(R.id.radio_group_icons_off_red).findViewById(R.id.lock_icon_off));
        click(offIcons.findViewById(R.id.select_off_icon_relay_btn));
        // The details dialog now shows the chosen on icon as the green lock.
        assertEquals(R.drawable.ic_lock_green, imageOf(details.findViewById(R.id.relay_icon_on)));
        click(details.findViewById(R.id.save_relay_btn));

        waitForAnyToast("The relay has been saved");
        JsonNode gate = onServer("Front gate");
        // The server keeps the icons by name: LOCK for on, LOCK_OFF for off.
        assertEquals("LOCK", gate.get("iconName").asText());
        assertEquals("LOCK_OFF", gate.get("iconNameOff").asText());
        // The gate is off, so the renamed row shows its red off icon.
        waitUntil("the list to show the new name and the lock that is off",
                () -> imageOf(row("Front gate").findViewById(R.id.relay_button)) == R.drawable.ic_lock_red);
    }

    @Test
    public void iconsOfOneColourAreNotSaved() {
        click(openRelayList("Entrance gate").findViewById(R.id.relay_label_edit));
        Dialog details = waitForDialogWith(R.id.save_relay_btn);
        click(details.findViewById(R.id.relay_icon_on));
        Dialog onIcons = waitForDialogWith(R.id.select_on_icon_relay_btn);
        // The off-state lock is picked as the on icon, so both states end up with icons of one
        // colour.
        click(onIcons.findViewById(R.id.lock_icon_off));
        click(onIcons.findViewById(R.id.select_on_icon_relay_btn));

        click(details.findViewById(R.id.save_relay_btn));

        waitForAnyToast("The icons of the on and off states must have different colours");
        // The details dialog stays open and the server keeps the old GATE icon.
        assertTrue(details.isShowing());
        assertEquals("GATE", onServer("Entrance gate").get("iconName").asText());
    }

    @Test
    public void renamedTransmitterIsKept() {
        click(openRelayList("Alarm system").findViewById(R.id.relay_label_edit_lock_unlock));
        // The rename dialog is found by android.R.id.button1, the positive button of a platform
        // alert dialog.
        AlertDialog rename = (AlertDialog) waitForDialogWith(android.R.id.button1);
        // The name field is not reached by id here; editText searches the dialog's view tree for
        // it.
        EditText name = editText(rename.getWindow().getDecorView());
        assertEquals("Alarm system", name.getText().toString());
        name.setText("House alarm");
        click(rename.getButton(AlertDialog.BUTTON_POSITIVE));

        waitForAnyToast("The relay has been saved");
        // The rename keeps the transmitter's ARM state on the server.
        assertEquals("ARM", onServer("House alarm").get("state").asText());
        waitForRow(actions.findViewById(R.id.relay_recyclerView), "House alarm");
    }

    /** Home's relay list, from the transmitters card of its actions; the row of the relay. */
    private View openRelayList(String relay) {
        // Home is opened as account 1, the account that onServer queries.
        actions = openActions(1, "Home");
        waitForView(actions, ActionsListFragment.class);
        click(actions.findViewById(R.id.card_transmitter_control));
        waitForView(actions, RelayListFragment.class);
        return row(relay);
    }

    private View row(String relay) {
        // Waits for the row with this label in the relay list and returns it.
        return waitForRow(actions.findViewById(R.id.relay_recyclerView), relay);
    }

    /**
     * Gives the PIN dialog only while its fragment exists and its dialog is showing, else null, so
     * it can be polled.
     */
    private AlertDialog pinDialog() {
        DialogFragment fragment = (DialogFragment) actions.getSupportFragmentManager()
                .findFragmentByTag("TransmitterStateChangeDialogFragment");
        return fragment == null || fragment.getDialog() == null || !fragment.getDialog().isShowing()
                ? null : (AlertDialog) fragment.getDialog();
    }

    private AlertDialog waitForPinDialog() {
        waitUntil("the PIN dialog", () -> pinDialog() != null);
        return pinDialog();
    }

    private void enterPin(String pin) {
        AlertDialog dialog = waitForPinDialog();
        ((EditText) dialog.findViewById(R.id.edit_transmitter_pin_value)).setText(pin);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Depth-first search: returns the view itself if it is an EditText, otherwise the first
     * EditText among its children in order, or null if there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The relay as the stand-in server holds it now. */
    private static JsonNode onServer(String label) {
        // Account 1's relays with PIN settings; the first relay whose label matches exactly is
        // returned.
        for (JsonNode relay : server("GET", "api/v1.3/transmitters/relaysWithPin?accountId=1", null)) {
            if (label.equals(relay.get("label").asText())) {
                return relay;
            }
        }
        // A missing label fails the test with a message instead of returning null.
        throw new AssertionError("no relay '" + label + "' on the server");
    }
}
