/*
 * Tests the relay order of Shop, whose transmitters card opens RelayOrderFragment rather than a
 * relay list. openRelayOrder opens Shop's actions, goes through that card, waits for the "Relay
 * order" row and unfolds it. It also stores the activity, which orderState reads afterwards. One
 * test sends the prefilled description and checks that reopening the card shows the order as done
 * today with the list hidden. The other blanks the description and checks that no service of type
 * -20 reaches the server and that cancel folds the row.
 */
package pl.rennovel.msc.android.features.main.actions.relayOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;
import pl.rennovel.msc.android.features.main.actions.actionsList.ActionsListFragment;
import pl.rennovel.msc.android.features.main.actions.actionsList.PropertyActionsTestCase;

/** The relay order of a property without relays (POST api/v1.2/additional-services, type -20). */
public class RelayOrderTest extends PropertyActionsTestCase {

    /**
     * Set by openRelayOrder and read by orderState, so each test must call openRelayOrder first.
     */
    private PropertyActionsActivity actions;

    @Test
    public void relayOrderIsSentAndTheRelayOrderThenShowsItOrdered() {
        View order = openRelayOrder();
        EditText description = order.findViewById(R.id.additional_service_edit_description);
        // The description comes prefilled with the property's name and its code.
        assertEquals("I order the control of relays for the property Shop (K1001-02)", description.getText().toString());

        click(order.findViewById(R.id.button_order_service));

        waitForAnyToast("Sent successfully");
        assertEquals("The control of relays for Shop has been ordered", orderState());
        // Lets the pending server answers finish before the fragment is left and opened again.
        waitForTheAnswers();
        actions.onBackPressed();
        waitForView(actions, ActionsListFragment.class);
        click(actions.findViewById(R.id.card_transmitter_control));
        waitForView(actions, RelayOrderFragment.class);
        // Today's date is formatted as dd/MM/yy in the default locale, the form the reopened
        // screen is expected to show.
        String today = new SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(new Date());
        waitUntil("the relay order to show as done", () -> orderState().startsWith(
                "The control of relays for Shop was already ordered on " + today));
        // Once the order is done the relay order list is hidden and only the ordered state shows.
        assertEquals(View.GONE, actions.findViewById(R.id.relay_order_recyclerView).getVisibility());
    }

    @Test
    public void relayOrderWithoutADescriptionIsNotSentAndCancelClosesIt() {
        View order = openRelayOrder();
        ((EditText) order.findViewById(R.id.additional_service_edit_description)).setText(" ");

        // The description holds only a space; the toast below shows that such text counts as no
        // description.
        click(order.findViewById(R.id.button_order_service));

        waitForAnyToast("Enter a description first");
        // No service of type -20 on Shop's account 2 shows that nothing was posted; get is used,
        // so a missing field throws instead of passing quietly.
        for (JsonNode service : server("GET", "api/v1.2/additional-services/2", null).get("additionalServices")) {
            assertTrue(service.get("type").get("id").asLong() != -20);
        }
        click(order.findViewById(R.id.button_cancel_ordering));
        // Cancel folds the unfolded order row again.
        assertEquals(View.GONE, order.findViewById(R.id.collapsing_additional_service_type).getVisibility());
    }

    /** Shop (which has no relays): its transmitters card opens the relay order; the order's card, opened. */
    private View openRelayOrder() {
        actions = openActions(2, "Shop");
        waitForView(actions, ActionsListFragment.class);
        click(actions.findViewById(R.id.card_transmitter_control));
        waitForView(actions, RelayOrderFragment.class);
        View order = waitForRow(actions.findViewById(R.id.relay_order_recyclerView), "Relay order");
        click(order.findViewById(R.id.linear_layout_additional_service_type));
        return order;
    }

    /**
     * Reads the text of the empty-state view inside the already-ordered view; it works only after
     * openRelayOrder has set actions.
     */
    private String orderState() {
        return ((TextView) actions.findViewById(R.id.already_ordered_view).findViewById(R.id.empty_state_view_text))
                .getText().toString();
    }
}
