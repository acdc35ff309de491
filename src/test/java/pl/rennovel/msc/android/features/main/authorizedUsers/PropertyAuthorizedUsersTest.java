/*
 * Robolectric tests that drive a property's authorized users screen through its own views, as a
 * signed-in user would. Each test starts from openAuthorizedUsers, which navigates from the main
 * screen to the list and waits for all three users. The tests then tap rows, dialogs and form
 * fields, and check the result both on screen and in the JSON the server returns for account 1.
 * The form must be ready (formOf) before any typing, and the list is read with listed, which gives
 * names top to bottom by position. Between them, the tests cover listing and details, drag
 * reordering, adding, editing, validation, password reset and deletion.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.MainActivity;
import pl.rennovel.msc.android.features.main.MainScreenTestCase;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserMySolidEsimonDto;
import pl.rennovel.msc.lib.features.core.shared.ConfiguredObjectMapper;

import server.MySolidStubServer;

/**
 * The authorized users of a property (Home: Jan Kowalski, the signed-in owner; Anna Nowak, a user with
 * two phones; Maria Wisniewska, a temporary contact person who has not confirmed her account), reached from
 * the property's actions card.
 */
public class PropertyAuthorizedUsersTest extends MainScreenTestCase {

    @Test
    public void listsTheUsersAndShowsWhatEachOneMayHave() {
        PropertyAuthorizedUsersActivity users = openAuthorizedUsers();
        // The expected order is the on-screen order, because listed sorts rows by their Y position
        // rather than by child index.
        assertEquals(Arrays.asList("Jan Kowalski", "Anna Nowak", "Maria Wisniewska"), listed(users));
        // Both of Anna's phones are joined into one line on her row, separated by a comma and a
        // space.
        assertEquals("600200200, 124445566", text(row(users, "Anna Nowak"), R.id.phone_tv));
        // Anna is confirmed, so her row hides the not-confirmed label that Maria's row shows.
        assertEquals(View.GONE, row(users, "Anna Nowak").findViewById(R.id.not_confirmed_text_view).getVisibility());
        assertEquals(View.VISIBLE, row(users, "Maria Wisniewska").findViewById(R.id.not_confirmed_text_view).getVisibility());

        // The checks below expect the dialog's texts joined by newlines in the order they appear,
        // so a label and its value sit on adjacent lines.
        String anna = textsOf(details(users, "Anna Nowak").getWindow().getDecorView());
        assertTrue(anna, anna.contains("Role\nUser\nPhone\n600200200, 124445566\nE-mail\nanna.nowak@example.com\nDescription\nNeighbour"));
        assertTrue(anna, anna.contains("Reset password\nEdit\nDelete"));
        // Anna is not temporary, so her details show no active dates.
        assertFalse(anna, anna.contains("Active from") || anna.contains("not confirmed"));

        String maria = textsOf(details(users, "Maria Wisniewska").getWindow().getDecorView());
        assertTrue(maria, maria.contains("The user has not confirmed the account yet"));
        // (?s) lets .* span newlines; only the years are fixed, so the month name and day may take
        // any form.
        assertTrue(maria, maria.matches("(?s).*Active from\n\\w+ \\d+, 2024\nActive to\n\\w+ \\d+, 2030\n.*"));
        assertFalse("no account to reset yet", maria.contains("Reset password"));

        String jan = textsOf(details(users, "Jan Kowalski").getWindow().getDecorView());
        assertFalse("the signed-in user can't delete himself", jan.contains("Delete"));
    }

    @Test
    public void draggedOrderIsKeptForTheNextTime() {
        PropertyAuthorizedUsersActivity users = openAuthorizedUsers();
        // Dragging Jan below Anna swaps the first two rows.
        dragBelow(users, "Jan Kowalski", "Anna Nowak");
        assertEquals(Arrays.asList("Anna Nowak", "Jan Kowalski", "Maria Wisniewska"), listed(users));

        click(navigationButton(users)); // back to the actions, saving the order
        PropertyActionsActivity actions = follow(users, PropertyActionsActivity.class);
        click(actions.findViewById(R.id.card_authorized_users));
        PropertyAuthorizedUsersActivity again = follow(actions, PropertyAuthorizedUsersActivity.class);
        // The list is read again in a new activity and is empty until it loads, so comparing
        // without waiting could fail on an empty list.
        waitUntil("the list read again", () -> !listed(again).isEmpty());
        assertEquals(Arrays.asList("Anna Nowak", "Jan Kowalski", "Maria Wisniewska"), listed(again));
    }

    @Test
    public void addedUserIsListedWithTheRolePicked() {
        PropertyAuthorizedUsersActivity users = openAuthorizedUsers();
        View form = openAddForm(users);
        Spinner role = form.findViewById(R.id.authorized_user_role_spinner);
        // Before a pick, the spinner shows the prompt item; NO_ID makes text read the selected
        // view itself as the TextView.
        assertEquals("Select a role", text(role.getSelectedView(), View.NO_ID));
        pick(role, "Contact person");
        // Picking a role fills in that role's description below the spinner.
        assertEquals("Called when an alarm comes in", text(form, R.id.authorized_user_role_description_tv));
        type(form, R.id.authorized_user_name_input, "Piotr");
        type(form, R.id.authorized_user_surname_input, "Zielinski");
        type(form, R.id.authorized_user_email_input, "piotr.z@example.com");
        // The phone is typed with spaces, but the server receives it without them (checked below).
        type(form, R.id.authorized_user_first_phone_input, "600 300 300");
        click(form.findViewById(R.id.authorized_user_save_btn));

        waitForBigToast("The authorized user has been saved");
        waitUntil("the new user listed", () -> listed(users).contains("Piotr Zielinski"));
        // The new user is appended after the existing three.
        assertEquals(Arrays.asList("Jan Kowalski", "Anna Nowak", "Maria Wisniewska", "Piotr Zielinski"), listed(users));
        JsonNode piotr = onServer("Piotr");
        assertEquals("Contact person", piotr.get("authorizedUserRoleName").asText());
        assertEquals("600300300", piotr.get("phonesList").get(0).get("phoneNumber").asText());
        // A newly added user starts unconfirmed.
        assertFalse(piotr.get("confirmed").asBoolean());
    }

    @Test
    public void formRefusesABadEntryAndSendsNothing() throws InterruptedException {
        PropertyAuthorizedUsersActivity users = openAuthorizedUsers();
        View form = openAddForm(users);
        // "Jo" is refused as a name, while the surname beside it passes (see the null error
        // below).
        type(form, R.id.authorized_user_name_input, "Jo");
        type(form, R.id.authorized_user_surname_input, "Zielinski");
        type(form, R.id.authorized_user_email_input, "piotr@");
        type(form, R.id.authorized_user_first_phone_input, "60030");
        // Ticking temporary makes the from and to dates part of what the save checks.
        click(form.findViewById(R.id.authorized_user_temporary_checkbox));
        // Month 5 is June because months count from 0; the end date lies nine days before the
        // start.
        pickDate(form, R.id.authorized_user_from_date_input, 2030, 5, 10);
        pickDate(form, R.id.authorized_user_to_date_input, 2030, 5, 1);
        click(form.findViewById(R.id.authorized_user_save_btn));

        // One save raises all three toasts: no role was picked, the dates are in the wrong order,
        // and fields are marked.
        assertTrue(ShadowToast.showedCustomToast("Select a role", android.R.id.message));
        assertTrue(ShadowToast.showedCustomToast("The start date must be before the end date", android.R.id.message));
        assertTrue(ShadowToast.showedCustomToast("Correct the marked fields", android.R.id.message));
        assertEquals("Invalid name", error(form, R.id.authorized_user_name_input));
        assertNull(error(form, R.id.authorized_user_surname_input));
        assertEquals("Invalid e-mail address", error(form, R.id.authorized_user_email_input));
        assertEquals("Invalid phone number", error(form, R.id.authorized_user_first_phone_input));
        Thread.sleep(500); // what a save would have sent has reached the server by now
        // The server still has only the three original users, so the refused save sent nothing.
        assertEquals(3, server("GET", "api/authorizedUsers?accountId=1").size());
        // A refused save leaves the form open with what was typed.
        assertTrue(form.isShown());
    }

    @Test
    public void announcedActivationWithoutItsHoursIsRefused() throws InterruptedException {
        PropertyAuthorizedUsersActivity users = openAuthorizedUsers();
        View form = openAddForm(users);
        pick(form.findViewById(R.id.authorized_user_role_spinner), "Contact person");
        type(form, R.id.authorized_user_name_input, "Piotr");
        type(form, R.id.authorized_user_surname_input, "Zielinski");
        type(form, R.id.authorized_user_first_phone_input, "600 300 300");
        type(form, R.id.authorized_user_no_activation_announce_input, ""); // the announcement stays ticked
        click(form.findViewById(R.id.authorized_user_save_btn));

        // Role, names and phone are valid here, so the empty hours field alone is what refuses the
        // save.
        assertTrue(ShadowToast.showedCustomToast("Correct the marked fields", android.R.id.message));
        Thread.sleep(500); // what a save would have sent has reached the server by now
        assertEquals(3, server("GET", "api/authorizedUsers?accountId=1").size());
    }

    @Test
    public void editedUserIsListedChangedAndKeepsHerRole() {
        PropertyAuthorizedUsersActivity users = openAuthorizedUsers();
        // The edit button in the details dialog opens the form filled with Anna's data.
        click(details(users, "Anna Nowak").findViewById(R.id.edit_authorized_user_btn));
        View form = formOf(users);
        // The spinner comes preselected with her current role, and the second phone field carries
        // her second number.
        assertEquals("User", ((Spinner) form.findViewById(R.id.authorized_user_role_spinner)).getSelectedItem());
        assertEquals("124445566", text(form, R.id.authorized_user_second_phone_input));
        type(form, R.id.authorized_user_surname_input, "Nowak-Lis");
        click(form.findViewById(R.id.authorized_user_save_btn));

        waitForBigToast("The authorized user has been saved");
        waitUntil("the changed user listed", () -> listed(users).contains("Anna Nowak-Lis"));
        JsonNode anna = onServer("Anna");
        // The id is unchanged, so the edit updated the same record instead of creating another.
        assertEquals(702, anna.get("id").asInt());
        assertEquals("User", anna.get("authorizedUserRoleName").asText());
        // Both phones survive an edit that only touched the surname.
        assertEquals(2, anna.get("phonesList").size());
        assertTrue(anna.get("confirmed").asBoolean());
    }

    @Test
    public void startedWithTheEditTargetOpensTheFormForTheUserItCarries() throws Exception {
        // The activity is launched directly rather than through navigation, so the sign-in has to
        // happen first.
        signIn(EMAIL, PASSWORD);
        // The intent carries property 1, the edit target, and Anna's server JSON converted to the
        // DTO the activity reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropertyAuthorizedUsersActivity.class)
                .putExtra(PropertyAuthorizedUsersActivity.EXTRA_PROPERTY_ID, 1L)
                .putExtra(PropertyAuthorizedUsersActivity.KEY_SHOW_AUTHORIZED_USER, PropertyAuthorizedUsersActivity.KEY_SHOW_AUTHORIZED_USER_EDIT_USER)
                .putExtra(PropertyAuthorizedUsersActivity.EXTRA_AUTHORIZED_USER,
                        ConfiguredObjectMapper.getInstance().treeToValue(onServer("Anna"), AuthorizedUserMySolidEsimonDto.class));
        View form = formOf(launch(PropertyAuthorizedUsersActivity.class, intent));
        // The form shows the surname and second phone of the user carried in the intent.
        assertEquals("Nowak", text(form, R.id.authorized_user_surname_input));
        assertEquals("124445566", text(form, R.id.authorized_user_second_phone_input));
    }

    @Test
    public void newEmailOfAnUnconfirmedUserRegistersHerAgain() {
        PropertyAuthorizedUsersActivity users = openAuthorizedUsers();
        click(details(users, "Maria Wisniewska").findViewById(R.id.edit_authorized_user_btn));
        View form = formOf(users);
        type(form, R.id.authorized_user_email_input, "maria.wisniewska@example.com");
        click(form.findViewById(R.id.authorized_user_save_btn));

        waitForBigToast("The authorized user has been saved");
        waitUntil("the list read again", () -> listed(users).size() == 3);
        JsonNode maria = onServer("Maria");
        // The old id is gone: a new e-mail for an unconfirmed user is saved as a new user instead
        // of an update.
        assertNotEquals("a new user, whose link goes to the new address", 703, maria.get("id").asInt());
        assertEquals("maria.wisniewska@example.com", maria.get("emailsList").get(0).get("email").asText());
        // The new entry keeps her temporary status.
        assertTrue(maria.get("temporary").asBoolean());
        // The count stays three and Maria stays last, so her new entry takes the old one's place.
        assertEquals(Arrays.asList("Jan Kowalski", "Anna Nowak", "Maria Wisniewska"), listed(users));
    }

    @Test
    public void resetGivesTheUsersAccountANewPassword() {
        PropertyAuthorizedUsersActivity users = openAuthorizedUsers();
        click(details(users, "Anna Nowak").findViewById(R.id.reset_password_authorized_user_btn));
        // Answers yes to the reset question; without it nothing is sent.
        confirm("Do you want to reset the password of this authorized user?");

        waitForBigToast("The password has been reset");
        // The server's password for her e-mail has been changed from the one she had.
        assertNotEquals("Tajne456", MySolidStubServer.password("anna.nowak@example.com"));
    }

    @Test
    public void deletedUserIsGoneFromTheList() {
        PropertyAuthorizedUsersActivity users = openAuthorizedUsers();
        click(details(users, "Anna Nowak").findViewById(R.id.delete_authorized_user_btn));
        confirm("Do you want to delete this authorized user?");

        waitForBigToast("The authorized user has been deleted");
        // The remaining two keep their order once Anna's row is gone.
        waitUntil("the list without Anna", () -> listed(users).equals(Arrays.asList("Jan Kowalski", "Maria Wisniewska")));
        // The server's list for account 1 has dropped from three users to two.
        assertEquals(2, server("GET", "api/authorizedUsers?accountId=1").size());
    }

    // ---------------------------------------------------------------- steps

    /** Signs in, opens Home from the protected properties and its authorized users card. */
    private static PropertyAuthorizedUsersActivity openAuthorizedUsers() {
        MainActivity main = signIn(EMAIL, PASSWORD);
        shadowOf(main).clickMenuItem(R.id.menu_properties);
        // A one-element array lets the lambda below store the found row, since a lambda can only
        // capture effectively final locals.
        View[] home = new View[1];
        // rowWith returns null until the property list has loaded, so the wait repeats until
        // Home's row is there.
        waitUntil("the property Home", () -> (home[0] = rowWith(main.findViewById(R.id.recyclerView),
                R.id.text_property_name, "Home")) != null);
        click(home[0].findViewById(R.id.button_show_actions));
        PropertyActionsActivity actions = follow(main, PropertyActionsActivity.class);
        click(actions.findViewById(R.id.card_authorized_users));
        PropertyAuthorizedUsersActivity users = follow(actions, PropertyAuthorizedUsersActivity.class);
        // Returns only once all three users are shown, so every test starts from the full list.
        waitUntil("the authorized users", () -> listed(users).size() == 3);
        return users;
    }

    /** Taps the user on the list; the details dialog. */
    private static Dialog details(PropertyAuthorizedUsersActivity users, String name) {
        click(row(users, name));
        // The latest dialog is the one this tap opened; the assertion below ensures it belongs to
        // the tapped user and is not an older dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(name, text(dialog.findViewById(R.id.user_tv), View.NO_ID));
        return dialog;
    }

    private static View openAddForm(PropertyAuthorizedUsersActivity users) {
        click(users.findViewById(R.id.add_authorized_user));
        return formOf(users);
    }

    /** The add / edit form once the roles and phone types have come. */
    private static View formOf(PropertyAuthorizedUsersActivity users) {
        // The form counts as ready only once the roles fill the spinner and the save button is
        // enabled; typing earlier could act on a form still loading.
        waitUntil("the form with its roles", () -> {
            Spinner role = users.findViewById(R.id.authorized_user_role_spinner);
            return role != null && role.getAdapter() != null && role.getAdapter().getCount() > 0
                    && users.findViewById(R.id.authorized_user_save_btn).isEnabled();
        });
        // The fragment's root view is returned so tests look up fields inside the form.
        return users.findViewById(R.id.fragment_property_authorized_users);
    }

    private static void pick(Spinner spinner, String item) {
        // Items are matched with equals against the adapter's items, so they must be the role
        // names as strings.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                // Idling the main looper runs the selection listener, so the role description is
                // updated before the next check.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + item + " to pick");
    }

    /** Taps the date field and sets the date in the date picker (month from 0). */
    private static void pickDate(View form, int inputId, int year, int month, int day) {
        click(form.findViewById(inputId));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date goes into the picker, and the positive button then passes it to the field's
        // listener, as a user's OK would.
        picker.updateDate(year, month, day);
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
    }

    private static void confirm(String question) {
        // Waits for a dialog showing the question, then taps its yes button.
        AlertDialog dialog = (AlertDialog) waitForDialogText(question);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Drags the user's handle with a finger until the user is below the other one, and lets go (within the
     * list: at its edges the list scrolls for as long as the finger stays there).
     */
    private static void dragBelow(PropertyAuthorizedUsersActivity users, String name, String other) {
        RecyclerView list = users.findViewById(R.id.authorized_users_list_recycler_view);
        View row = row(users, name);
        View handle = row.findViewById(R.id.drag_buttons_layout);
        int[] listAt = new int[2];
        int[] handleAt = new int[2];
        list.getLocationInWindow(listAt);
        handle.getLocationInWindow(handleAt);
        // The handle's window position minus the list's gives its position within the list; adding
        // half its size gives its centre. For example, handle at (980, 420), list at (0, 300) and
        // a 48×48 handle give x = 1004, y = 144.
        int x = handleAt[0] - listAt[0] + handle.getWidth() / 2;
        int y = handleAt[1] - listAt[1] + handle.getHeight() / 2;
        // The finger travels the distance between the two rows' bottoms plus a quarter row, so the
        // dragged row passes the other one. With 100-pixel rows one apart, y = 144 gives to = 144
        // + 100 + 25 = 269.
        int to = y + row(users, other).getBottom() - row.getBottom() + row.getHeight() / 4;
        // Every event of the gesture shares this down time, so the list sees one continuous drag.
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, new Point(x, y));
        // Moves 5 pixels at a time, idling 20 ms after each, so the list can follow the finger;
        // 144 to 269 takes 25 moves.
        for (int at = y; at < to; at += 5) {
            touch(list, down, MotionEvent.ACTION_MOVE, new Point(x, at));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        touch(list, down, MotionEvent.ACTION_UP, new Point(x, to));
        // One second of idling lets the drop finish before the caller reads the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static ImageButton navigationButton(PropertyAuthorizedUsersActivity users) {
        Toolbar toolbar = users.findViewById(R.id.toolbar);
        // The first ImageButton child of the toolbar is taken as the back arrow.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return (ImageButton) toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no back arrow on the toolbar");
    }

    /** The authorized user of Home on the stand-in server whose name this is. */
    private static JsonNode onServer(String name) {
        // Matches on first name only, and the first match wins.
        for (JsonNode user : server("GET", "api/authorizedUsers?accountId=1")) {
            if (name.equals(user.get("name").asText())) {
                return user;
            }
        }
        throw new AssertionError("no " + name + " on the server");
    }

    private static void type(View form, int inputId, String text) {
        ((EditText) form.findViewById(inputId)).setText(text);
    }

    private static String text(View view, int id) {
        // NO_ID means the view given is itself the TextView to read.
        return ((TextView) (id == View.NO_ID ? view : view.findViewById(id))).getText().toString();
    }

    private static String error(View form, int inputId) {
        CharSequence error = ((EditText) form.findViewById(inputId)).getError();
        // Returns null when no error is set, which the surname check relies on.
        return error == null ? null : error.toString();
    }

    private static View row(PropertyAuthorizedUsersActivity users, String name) {
        View row = rowWith(users.findViewById(R.id.authorized_users_list_recycler_view), R.id.user_tv, name);
        if (row == null) {
            // The failure message lists the names shown, to make a missing row easy to diagnose.
            throw new AssertionError(name + " is not listed: " + listed(users));
        }
        return row;
    }

    private static View rowWith(RecyclerView list, int textId, String text) {
        // Only attached children are searched, so rows scrolled out of view are not found; a
        // missing list yields null.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(textId);
            if (shown != null && text.equals(shown.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The names on the list as the user sees them, top to bottom. */
    private static List<String> listed(PropertyAuthorizedUsersActivity users) {
        RecyclerView list = users.findViewById(R.id.authorized_users_list_recycler_view);
        List<View> rows = new ArrayList<>();
        // A hidden or missing list gives an empty result, which the waits on a non-empty list
        // depend on.
        for (int i = 0; list != null && list.isShown() && i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        // Child order may not match screen order after items are moved, so rows are sorted by
        // their Y position.
        rows.sort((a, b) -> Float.compare(a.getY(), b.getY()));
        List<String> names = new ArrayList<>();
        for (View row : rows) {
            names.add(text(row, R.id.user_tv));
        }
        return names;
    }
}
