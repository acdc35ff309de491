/*
 * Tests ordering extra services from a property's actions. Each test signs in and opens the
 * services list through openServices, unfolds a service row, fills it in and orders it. It then
 * waits for the success toast and checks what the server now holds. convoys reads a property's
 * additional services from the server and keeps those with type id -30; the tests count them and
 * compare their serviceDate with the day picked in the date picker. Other tests check when the
 * Convoy row is offered, that without a contract a convoy can be asked for only once, and what the
 * services history lists.
 */
package pl.rennovel.msc.android.features.main.actions.orderingServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.MainActivity;
import pl.rennovel.msc.android.features.main.actions.ActionsOfPropertyTestCase;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;
import pl.rennovel.msc.android.features.main.actions.servicesHistory.ServiceHistoryFragment;

/**
 * Services ordered from a property's actions and the services history; the convoy, which asks its
 * date, is offered by the property's contract and the user's CONVOYS permission (ConvoyChecker).
 */
public class OrderingServicesTest extends ActionsOfPropertyTestCase {

    @Test
    public void aServiceIsOrderedAndShowsInTheServicesHistoryWithoutTheContacts() {
        PropertyActionsActivity actions = openActions(EMAIL, PASSWORD, HOME, "Home", true);
        OrderingServicesFragment services = openServices(actions);
        View row = unfold(list(services), "Extra patrol");
        type(row.findViewById(R.id.additional_service_edit_description), "Patrol on Saturday night");
        click(row.findViewById(R.id.button_order_service));
        // Waiting for the success toast means the order is accepted before the history is opened
        // and read.
        waitForBigToast(string(R.string.additional_services_ordering_success));

        ServiceHistoryFragment history = open(actions, services.getView().findViewById(R.id.additional_services_history_card),
                ServiceHistoryFragment.class);
        View ordered = history.getView().findViewById(R.id.orderedServices_recyclerView);
        waitUntil("the services history", () -> textsOf(ordered).contains("Patrol on Saturday night"));
        // The history also lists a service the server held before, shown through the description
        // label string.
        assertTrue(textsOf(ordered).contains(string(R.string.additional_services_ordered_label_description, "Check the back door sensor")));
        assertFalse("contacts are not services", textsOf(ordered).contains("Please call me about the invoice"));
    }

    @Test
    public void theConvoyAsksItsDateWhichGoesWithTheOrder() {
        PropertyActionsActivity actions = openActions(EMAIL, PASSWORD, HOME, "Home", true);
        View row = unfold(list(openServices(actions)), "Convoy");
        click(row.findViewById(R.id.convoy_date_input));
        // A one-element array lets the lambda store the picker it finds, because a lambda may
        // capture only effectively final locals.
        DatePickerDialog[] picker = new DatePickerDialog[1];
        waitUntil("the date picker", () -> (picker[0] = (DatePickerDialog) actions.getSupportFragmentManager()
                .findFragmentByTag("DatepickerDialog")) != null && picker[0].getView() != null);
        // The first selectable day is used, so the test works whichever days the picker allows.
        Calendar day = picker[0].getSelectableDays()[0];
        picker[0].onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The OK button's id belongs to the picker library's resources, so it is looked up by name
        // at run time.
        click(picker[0].getView().findViewById(actions.getResources().getIdentifier("mdtp_ok", "id", actions.getPackageName())));
        // The date field now shows the picked date, checked by its ending in the year.
        assertTrue(((TextView) row.findViewById(R.id.convoy_date_input)).getText().toString().endsWith(" " + day.get(Calendar.YEAR)));

        type(row.findViewById(R.id.additional_service_edit_description), "Escort from the gate");
        click(row.findViewById(R.id.button_order_service));
        waitForBigToast(string(R.string.additional_services_ordering_success));
        List<JsonNode> convoys = convoys(HOME);
        assertEquals(1, convoys.size());
        // Calendar months count from 0 and Joda DateTime months from 1, hence the +1: Calendar
        // month 4 is May, built as DateTime month 5. The server must hold midnight of the picked
        // day in the default zone, in milliseconds.
        assertEquals(new DateTime(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), 0, 0).getMillis(),
                convoys.get(0).path("serviceDate").asLong());
    }

    @Test
    public void theConvoyIsOfferedByThePropertysContractOnlyToAUserWithThePermission() {
        MainActivity main = signIn("anna.nowak@example.com", "Tajne456");
        // Office is opened by id 3 as a property without a contract, unlike Home.
        PropertyActionsActivity office = actionsOf(main, 3, "Office", false);
        assertTrue("without a contract anyone may ask for one", textsOf(list(openServices(office))).contains("Convoy"));
        // Backs out twice before Home's actions are opened from the same main activity.
        back(office);
        back(office);

        PropertyActionsActivity home = actionsOf(main, HOME, "Home", true);
        View list = list(openServices(home));
        assertFalse(textsOf(list).contains("Convoy"));
        // Unlike the Convoy row, a plain service row has no convoy date input.
        assertNull("a plain service", rowWith(list, "Security audit").findViewById(R.id.convoy_date_input));
    }

    @Test
    public void withoutAConvoyContractAConvoyIsAskedForOnce() {
        PropertyActionsActivity actions = openActions(EMAIL, PASSWORD, SHOP, "Shop", false);
        View row = unfold(list(openServices(actions)), "Convoy");
        // Here the convoy is ordered with the description left as it is and no date picked.
        click(row.findViewById(R.id.button_order_service));
        waitForBigToast(string(R.string.additional_services_ordering_success));

        back(actions);
        // Opening the services list again reads it anew, so the row reflects the order just sent.
        row = unfold(list(openServices(actions)), "Convoy");
        // The second format argument is passed empty, so the expected text does not depend on that
        // value.
        assertTrue(textsOf(row).contains(string(R.string.ask_for_convoy_already_sent, "Shop", "")));
        assertFalse(row.findViewById(R.id.button_order_service).isShown());
        // The server holds a single convoy for the shop.
        assertEquals(1, convoys(SHOP).size());
    }

    /**
     * Opens the services from their card. It waits until the list is visible and enabled, has at
     * least one laid-out row, and no dialog covers the activity, so callers can unfold rows at
     * once.
     */
    private static OrderingServicesFragment openServices(PropertyActionsActivity actions) {
        OrderingServicesFragment services = open(actions, actions.findViewById(R.id.card_order_service), OrderingServicesFragment.class);
        // The list is cast to RecyclerView for getChildCount, which counts only the rows that are
        // laid out.
        waitUntil("the services", () -> list(services).getVisibility() == View.VISIBLE && !dialogShown(actions)
                && ((androidx.recyclerview.widget.RecyclerView) list(services)).getChildCount() > 0 && list(services).isEnabled());
        return services;
    }

    private static View list(OrderingServicesFragment services) {
        return services.getView().findViewById(R.id.orderingServices_recyclerView);
    }

    /** The convoys ordered for the property, as the server has them. */
    private static List<JsonNode> convoys(long propertyId) {
        List<JsonNode> convoys = new ArrayList<>();
        // If the answer has no additionalServices field, path gives a missing node, which iterates
        // as empty, so the result is an empty list.
        for (JsonNode service : server("GET", "api/v1.2/additional-services/" + propertyId).path("additionalServices")) {
            // path is used instead of get, so a service without a type reads as id 0 instead of
            // throwing, and is skipped.
            if (service.path("type").path("id").asLong() == -30) {
                convoys.add(service);
            }
        }
        return convoys;
    }
}
