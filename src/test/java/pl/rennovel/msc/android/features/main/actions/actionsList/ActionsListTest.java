/*
 * Tests where the transmitters card in a property's actions leads, depending on the server's
 * answer. Each test opens the actions, waits for ActionsListFragment, taps
 * card_transmitter_control, then waits for what follows: a RelayListFragment with rows, a
 * RelayOrderFragment, or an error toast with the list left in place.
 */
package pl.rennovel.msc.android.features.main.actions.actionsList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;
import pl.rennovel.msc.android.features.main.actions.relayOrder.RelayOrderFragment;
import pl.rennovel.msc.android.features.main.actions.relays.RelayListFragment;

/** The property actions menu; its transmitters card opens the relay list, or the relay order. */
public class ActionsListTest extends PropertyActionsTestCase {

    @Test
    public void transmittersCardOfAPropertyWithRelaysOpensItsRelayList() {
        // This goes through the real menu and the Home row's show-actions button, so the activity
        // gets the extras that the list itself puts.
        PropertyActionsActivity actions = openActionsFromPropertiesList("Home");
        // The title extra is what the activity reports as the property name.
        assertEquals("Home", actions.getPropertyName());
        waitForView(actions, ActionsListFragment.class);

        // The tap asks the server for this property's transmitters, and the next view depends on
        // that answer.
        click(actions.findViewById(R.id.card_transmitter_control));

        RelayListFragment relays = waitForView(actions, RelayListFragment.class);
        // The rows come from the server, so each one is waited for rather than asserted at once.
        waitForRow(relays.getView(), "Entrance gate");
        waitForRow(relays.getView(), "Garden lights");
        waitForRow(relays.getView(), "Alarm system");
    }

    @Test
    public void transmittersCardOfAPropertyWithoutRelaysOpensTheRelayOrder() {
        // Property 2 is opened straight from the extras built in the test case, not through the
        // list.
        PropertyActionsActivity actions = openActions(2, "Shop");
        waitForView(actions, ActionsListFragment.class);

        click(actions.findViewById(R.id.card_transmitter_control));

        RelayOrderFragment order = waitForView(actions, RelayOrderFragment.class);
        waitForRow(order.getView(), "Relay order");
    }

    @Test
    public void transmittersOfAPropertyTheServerRefusesShowAnErrorAndTheActionsStay() {
        PropertyActionsActivity actions = openActions(3, "Office"); // not (or no longer) one of the user's properties
        waitForView(actions, ActionsListFragment.class);

        click(actions.findViewById(R.id.card_transmitter_control));

        waitForAnyToast("Error while getting the transmitters");
        // A failed load leaves the actions list fragment in the container.
        assertTrue(shown(actions) instanceof ActionsListFragment);
        // The list itself must also stay visible.
        assertEquals(View.VISIBLE, actions.findViewById(R.id.actions_list).getVisibility());
    }
}
