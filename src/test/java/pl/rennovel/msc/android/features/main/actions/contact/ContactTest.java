/*
 * Tests ordering a contact from a property's actions. sendContact fills the form row and taps
 * order, and each outcome is read from the toast that follows. The first test then opens the
 * history and checks that it holds only contacts. The second test checks that a blank text is
 * turned down and that an order from a user without rights is refused, comparing the server's
 * count of additional services before and after.
 */
package pl.rennovel.msc.android.features.main.actions.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.ActionsOfPropertyTestCase;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;
import pl.rennovel.msc.android.features.main.actions.contact.contactsHistory.ContactHistoryFragment;

/** Contact with the monitoring centre ordered from a property's actions, and the contact history. */
public class ContactTest extends ActionsOfPropertyTestCase {

    @Test
    public void anOrderedContactShowsInTheContactHistoryWithoutTheOtherServices() {
        PropertyActionsActivity actions = openActions(EMAIL, PASSWORD, HOME, "Home", true);
        // open taps the card and waits until ContactFragment is the resumed view of the actions.
        ContactFragment contact = open(actions, actions.findViewById(R.id.card_contact), ContactFragment.class);

        sendContact(contact, "Please call me about the alarm");
        // The expected text comes from the app's own string resource, so the check follows its
        // wording.
        waitForBigToast(string(R.string.contact_services_ordering_success));

        // The history card is inside the contact view, not in the actions list.
        ContactHistoryFragment history = open(actions, contact.getView().findViewById(R.id.contact_history_card),
                ContactHistoryFragment.class);
        View list = history.getView().findViewById(R.id.contactHistory_recyclerView);
        // The history loads after the view shows, so the list's texts are polled until the new
        // contact appears.
        waitUntil("the contact history", () -> textsOf(list).contains("Please call me about the alarm"));
        String shown = textsOf(list);
        // A contact already on the server is checked formatted through the same label string the
        // rows use.
        assertTrue(shown, shown.contains(string(R.string.additional_services_ordered_label_description, "Please call me about the invoice")));
        // This other additional service must not appear in a contact history.
        assertFalse("only contacts, not the other services", shown.contains("Check the back door sensor"));
    }

    @Test
    public void aBlankContactIsNotSentAndOneOnAPropertyTheUserMayOnlySeeIsRefused() {
        // A second user, signed in with their own session, which server() also uses.
        PropertyActionsActivity actions = openActions("anna.nowak@example.com", "Tajne456", HOME, "Home", true);
        ContactFragment contact = open(actions, actions.findViewById(R.id.card_contact), ContactFragment.class);
        // Property 1 is HOME. This counts its services before any attempt, so the count can be
        // compared afterwards.
        int services = server("GET", "api/v1.2/additional-services/1").path("additionalServices").size();

        // Whitespace only counts as blank.
        sendContact(contact, "   ");
        waitForBigToast(string(R.string.additional_services_ordering_empty_field));

        sendContact(contact, "Call me");
        waitForBigToast(string(R.string.contact_services_error_sending));
        // Neither attempt added a service on the server.
        assertEquals(services, server("GET", "api/v1.2/additional-services/1").path("additionalServices").size());
    }

    private static void sendContact(ContactFragment contact, String text) {
        View list = contact.getView().findViewById(R.id.contact_recyclerView);
        // The form is a row of the RecyclerView, so its button exists only once the list has laid
        // it out.
        waitUntil("the contact form", () -> list.findViewById(R.id.button_order_service) != null
                && list.findViewById(R.id.button_order_service).isEnabled());
        // The text is set directly on the field, with no key events.
        type(list.findViewById(R.id.additional_service_edit_description), text);
        click(list.findViewById(R.id.button_order_service));
    }
}
