/*
 * Robolectric tests of the event history that opens from a property's actions card. Each test
 * opens the actions, opens EventHistoryFragment from its card, and polls the adapter and the views
 * until the server's answer is bound. The first test checks that 15 events arrive first, newest
 * first, and that scrolling to the end adds a second page for a total of 20. The second test
 * checks that a property with no events shows only the no-data text.
 */
package pl.rennovel.msc.android.features.main.actions.eventHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.ActionsOfPropertyTestCase;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;

/** The event history of a property, newest first, a page at a time as the user scrolls down. */
public class EventHistoryTest extends ActionsOfPropertyTestCase {

    @Test
    public void theEventHistoryShowsThePropertysEventsAndLoadsTheNextPageOnScroll() {
        PropertyActionsActivity actions = openActions(EMAIL, PASSWORD, HOME, "Home", true);
        EventHistoryFragment history = open(actions, actions.findViewById(R.id.card_event_history), EventHistoryFragment.class);
        RecyclerView list = history.getView().findViewById(R.id.eventHistory_recyclerView);
        EventHistoryRecyclerViewAdapter events = history.getPresenter().getEventHistoryRecyclerViewAdapter();

        // Both conditions are polled together, so the assertions below run only once the first
        // page is bound and the list is visible.
        waitUntil("the first page", () -> events.getItemCount() == 15 && list.getVisibility() == View.VISIBLE);
        // Idling the main looper runs any posted work first, so a page loaded without a scroll
        // would show up in the count below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the next page waits for a scroll", 15, events.getItemCount());
        assertEquals("the newest first", "Armed", ((TextView) list.getChildAt(0).findViewById(R.id.text_event_history_description)).getText().toString());
        assertFalse(textsOf(list).contains("Low battery"));

        // Scrolling far past the end reaches the last row, which loads the next page; the first
        // page's 15 plus 5 more gives 20.
        list.scrollBy(0, 100000);
        waitUntil("the second page", () -> events.getItemCount() == 20);
        // A second scroll brings the rows of the newly added page into view, so their text can be
        // read.
        list.scrollBy(0, 100000);
        assertTrue(textsOf(list).contains("Low battery"));
    }

    @Test
    public void aPropertyWithoutEventsShowsTheEmptyState() {
        PropertyActionsActivity actions = openActions(EMAIL, PASSWORD, SHOP, "Shop", false);
        EventHistoryFragment history = open(actions, actions.findViewById(R.id.card_event_history), EventHistoryFragment.class);

        RecyclerView list = history.getView().findViewById(R.id.eventHistory_recyclerView);
        // The empty adapter alone is not enough: the wait also needs no dialog on the activity, so
        // the text read below is the fragment's own empty state.
        waitUntil("the answer and the access check", () -> list.getAdapter().getItemCount() == 0 && !dialogShown(actions));
        assertEquals(string(R.string.no_data_available), textsOf(history.getView()).trim());
    }
}
