/*
 * Signs in and opens the properties list from the menu. It checks that the account's two
 * properties on the stub server are shown in order. It then checks that the second property's
 * actions button starts PropertyActionsActivity with that property's id, title and armed flag as
 * extras.
 */
package pl.rennovel.msc.android.features.main.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.MainActivity;
import pl.rennovel.msc.android.features.main.MainScreenTestCase;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;

/** The protected properties list, synced from the server (GET api/v1.2/property-details), opens a property's actions. */
public class ProtectedPropertiesTest extends MainScreenTestCase {

    @Test
    public void theListShowsTheUsersPropertiesFromTheServerAndOpensTheActionsOfOne() {
        MainActivity main = signIn(EMAIL, PASSWORD);
        shadowOf(main).clickMenuItem(R.id.menu_properties);
        // The list fills asynchronously, so the wait needs the RecyclerView to exist, to hold both
        // cards, and the second card's actions button to be enabled before it is clicked.
        waitUntil("the two properties", () -> main.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildCount() == 2
                && ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.button_show_actions).isEnabled());
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals("Home", textOf(list.getChildAt(0), R.id.text_property_name));
        View shop = list.getChildAt(1);
        assertEquals("Shop", textOf(shop, R.id.text_property_name));

        click(shop.findViewById(R.id.button_show_actions));

        Intent actions = shadowOf(main).getNextStartedActivity();
        assertEquals(PropertyActionsActivity.class.getName(), actions.getComponent().getClassName());
        // The extras are read by their literal keys. The defaults of -1 and true make a missing
        // extra fail the assertion instead of passing by chance.
        assertEquals(2L, actions.getLongExtra("pl.rennovel.msc.android.extras.EXTRA_PROPERTY_ID", -1));
        assertEquals("Shop", actions.getStringExtra("pl.rennovel.msc.android.extras.EXTRA_PROPERTY_ACTIONS_TITLE"));
        assertFalse(actions.getBooleanExtra("pl.rennovel.msc.android.extras.EXTRA_PROPERTY_ARMED", true));
    }

    /**
     * Reads the text of the TextView with the given id inside one card of the list.
     */
    private static String textOf(View card, int id) {
        return ((android.widget.TextView) card.findViewById(id)).getText().toString();
    }
}
