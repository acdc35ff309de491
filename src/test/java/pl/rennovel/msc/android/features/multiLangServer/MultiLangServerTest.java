/*
 * Checks the server choice on first start. Picking a server and going on reaches sign-in labelled
 * with that server. A fresh launch of the choice screen then goes straight to sign-in with the
 * choice kept. Returning to the choice from sign-in shows the list without forwarding again.
 * choose clicks a child of the list's first group the way a user would, and serverLabel reads the
 * label that sign-in shows.
 */
package pl.rennovel.msc.android.features.multiLangServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;

import pl.rennovel.msc.android.AppTestCase;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.authentication.SignInActivity;

/** The server (language) choice on the first start, kept for the next start. */
public class MultiLangServerTest extends AppTestCase {

    @Test
    public void chosenServerIsKeptAndTheNextStartGoesStraightToSignIn() {
        Locale device = Locale.getDefault();
        // The test relies on an English default locale, so that Polski is a choice different from
        // the device language.
        assertEquals("en", device.getLanguage());
        MultiLangServerActivity start = launch(MultiLangServerActivity.class, new Intent(Intent.ACTION_MAIN));
        // the device speaks English: the user picks the other server, Polski
        choose(start, "Polski");
        start.findViewById(R.id.go_to_app_tv).performClick();
        SignInActivity signIn = follow(start, SignInActivity.class);
        assertEquals("Server: Polski", serverLabel(signIn));

        // Restores the locale saved at the start, so the second launch sees the device language
        // even if the choice changed the default locale.
        Locale.setDefault(device); // the next start: a new process, in the device's language
        SignInActivity again = follow(launch(MultiLangServerActivity.class, new Intent(Intent.ACTION_MAIN)), SignInActivity.class);
        assertEquals("Server: Polski", serverLabel(again));

        // back to the choice from sign-in: the list stays on the screen
        again.findViewById(R.id.btn_go_to_server_choice).performClick();
        MultiLangServerActivity choice = follow(again, MultiLangServerActivity.class);
        // No activity is started, so the choice screen stays instead of forwarding as it does on a
        // plain start.
        assertNull(shadowOf(choice).getNextStartedActivity());
    }

    private static void choose(MultiLangServerActivity start, String server) {
        ExpandableListView list = start.findViewById(R.id.server_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Only group 0 is searched. Each child is compared with equals to the given name, so the
        // adapter's children must be the server names themselves.
        for (int child = 0; child < adapter.getChildrenCount(0); child++) {
            if (server.equals(adapter.getChild(0, child))) {
                // performItemClick takes a position in the flat list of groups and children, so
                // the child's packed position is converted first.
                int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, child));
                list.performItemClick(adapter.getChildView(0, child, false, null, list), flat, adapter.getChildId(0, child));
                return;
            }
        }
        // Reached only when no child of group 0 equals the name.
        throw new AssertionError("no server " + server + " in the list");
    }

    private static String serverLabel(SignInActivity signIn) {
        return ((TextView) signIn.findViewById(R.id.actual_server_lbl)).getText().toString();
    }
}
