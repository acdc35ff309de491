/*
 * Tests Home's schedules and Shop's schedule order from the property actions screen. openSchedule
 * opens the schedule card, and waitForSchedule polls until the shown fragment is a resumed
 * ScheduleFragment with rows and no dialog. The tests then open a day or the special days, drive
 * the time pickers through pickTime and the platform date picker, save, and read the result back
 * with mondayOfHome and specialDaysOfHome. put sends a change with the app's own access token, so
 * the edit screen's save meets a schedule that changed on the server after it was loaded. The last
 * test orders a schedule for Shop and checks that reopening shows it as already ordered.
 */
package pl.rennovel.msc.android.features.main.actions.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.ActionsOfPropertyTestCase;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;
import pl.rennovel.msc.android.features.main.actions.schedule.editSchedule.EditScheduleFragment;
import pl.rennovel.msc.android.features.main.actions.schedule.specialSchedule.SpecialScheduleFragment;
import pl.rennovel.msc.android.features.main.actions.scheduleOrder.ScheduleOrderFragment;
import pl.rennovel.msc.lib.features.core.schedule.enums.MobileScheduleDay;

import server.MySolidStubServer;

/**
 * The schedules of a property (its own, its transmitters' and partitions'), a day's range edited
 * (PUT api/schedules/range), special days added and removed (PUT api/schedules/special, DELETE
 * api/schedules/special/{id}), and the schedule order of a property without a schedule.
 */
public class ScheduleTest extends ActionsOfPropertyTestCase {

    @Test
    public void theScheduleShowsAndAnEditedRangeIsKeptOnTheServer() {
        PropertyActionsActivity actions = openActions(EMAIL, PASSWORD, HOME, "Home", true);
        View list = list(openSchedule(actions));
        String monday = ScheduleSection.dayName(actions, MobileScheduleDay.MONDAY);
        // The list starts with the property title, then Monday with 07:00–17:00; the list text
        // passed as the message shows what was seen if it fails.
        assertTrue(textsOf(list), textsOf(list).startsWith("Home\n" + monday + "\n" + hours("07:00", "17:00")));
        // Scrolling to the end lays out the partition sections so their text can be read;
        // scrolling back brings Monday's row into view for rowWith.
        list.scrollBy(0, 100000);
        assertTrue(textsOf(list), textsOf(list).contains(string(R.string.schedule_partition_title, 1, "Ground floor")
                + "\n" + monday + "\n" + hours("06:30", "18:00")));
        list.scrollBy(0, -100000);

        EditScheduleFragment edit = open(actions, rowWith(list, monday), EditScheduleFragment.class);
        click(edit.getView().findViewById(R.id.text_edit_schedule_opened));
        // Opening at 08:00 with closing left at 17:00 gives the range 08:00–17:00.
        pickTime(edit, EditScheduleFragment.TAG_TIME_PICKER, 8, 0);
        click(edit.getView().findViewById(R.id.button_edit_schedule_save));
        waitForBigToast(string(R.string.edit_schedule_saving_success));

        // After the save the schedule shows again; its text is polled until the row read again
        // from the server shows 08:00.
        View reloaded = list(waitForSchedule(actions));
        waitUntil("the schedule as the server has it now", () -> textsOf(reloaded).contains(monday + "\n" + hours("08:00", "17:00")));
    }

    @Test
    public void aRangeIsSavedOnlyWhenItOpensBeforeItClosesAndAsTheServerStillHasIt() {
        PropertyActionsActivity actions = openActions(EMAIL, PASSWORD, HOME, "Home", true);
        View list = list(openSchedule(actions));
        EditScheduleFragment edit = open(actions, rowWith(list, ScheduleSection.dayName(actions, MobileScheduleDay.MONDAY)),
                EditScheduleFragment.class);
        click(edit.getView().findViewById(R.id.text_edit_schedule_closed));
        // A close at 06:00 comes before the open at 07:00, so the save is refused and the server
        // still closes Monday at 17.
        pickTime(edit, EditScheduleFragment.TAG_TIME_PICKER, 6, 0);
        click(edit.getView().findViewById(R.id.button_edit_schedule_save));
        waitForBigToast(string(R.string.edit_schedule_invalid_range));
        // The server gives a time as an array with the hour first, so [17,0,0,0] is the 17:00
        // shown in the list.
        assertEquals("[17,0,0,0]", mondayOfHome().path("closed").toString());

        // meanwhile Monday is changed elsewhere
        String range = "{\"day\":\"MONDAY\",\"opened\":[%d,0,0,0],\"closed\":[17,0,0,0],\"earlyOpen\":15,\"lateOpen\":15,"
                + "\"earlyClose\":15,\"lateClose\":30}";
        // scheduleBefore matches what the server holds, with opening at 7, and scheduleAfter moves
        // the opening to 9; String.format puts 7 and 9 into the opened hour.
        put("api/schedules/range", "{\"target\":\"ACCOUNT\",\"accountId\":1,\"scheduleBefore\":" + String.format(range, 7)
                + ",\"scheduleAfter\":" + String.format(range, 9) + "}");
        // The edit screen was loaded before that change, so its save of a 16:00 close is refused
        // as changed meanwhile and the server keeps 9 to 17.
        click(edit.getView().findViewById(R.id.text_edit_schedule_closed));
        pickTime(edit, EditScheduleFragment.TAG_TIME_PICKER, 16, 0);
        click(edit.getView().findViewById(R.id.button_edit_schedule_save));
        waitForBigToast(string(R.string.edit_schedule_changed_meanwhile_error));
        assertEquals("[9,0,0,0]", mondayOfHome().path("opened").toString());
        assertEquals("[17,0,0,0]", mondayOfHome().path("closed").toString());
    }

    @Test
    public void aSpecialDayIsAddedAndRemoved() {
        PropertyActionsActivity actions = openActions(EMAIL, PASSWORD, HOME, "Home", true);
        View list = list(openSchedule(actions));
        // scrolledTo brings the special days button into view; its label carries the count of one
        // special day.
        SpecialScheduleFragment special = open(actions, scrolledTo(list, string(R.string.schedule_special_days_button, 1)),
                SpecialScheduleFragment.class);
        View view = special.getView();
        View days = view.findViewById(R.id.special_schedule_recyclerView);
        waitUntil("the special days", () -> textsOf(days).contains(string(R.string.label_schedule_added_comment, "Christmas")));

        click(view.findViewById(R.id.button_special_schedule_new));
        // Save stays disabled until the new day's fields are filled in.
        assertFalse(view.findViewById(R.id.button_new_special_schedule_save).isEnabled());
        click(view.findViewById(R.id.text_new_special_schedule_date));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so 4 is May.
        date.updateDate(2027, 4, 3);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(view.findViewById(R.id.text_new_special_schedule_opened));
        // Opens at 10:00 and closes at 14:00, an opening before the closing.
        pickTime(special, SpecialScheduleFragment.TAG_TIME_PICKER, 10, 0);
        click(view.findViewById(R.id.text_new_special_schedule_closed));
        pickTime(special, SpecialScheduleFragment.TAG_TIME_PICKER, 14, 0);
        type(view.findViewById(R.id.edit_new_special_schedule_comment), "Inventory");
        click(view.findViewById(R.id.button_new_special_schedule_save));

        String inventory = string(R.string.label_schedule_added_comment, "Inventory");
        waitUntil("the new special day", () -> textsOf(days).contains(inventory));
        // The new day's opening time shows as its own line in the list.
        assertTrue(textsOf(days).contains("10:00\n"));
        // The server now holds two special ranges: Christmas and Inventory.
        assertEquals(2, specialDaysOfHome());

        click(rowWith(days, inventory).findViewById(R.id.button_special_schedule_item_remove));
        // Removing a special day asks for confirmation first; its positive button sends the
        // removal.
        Dialog confirm = waitForDialogText(string(R.string.special_schedule_remove_question));
        click(((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("the special day removed", () -> !textsOf(days).contains(inventory));
        // Only Christmas is left on the server.
        assertEquals(1, specialDaysOfHome());
    }

    @Test
    public void aPropertyWithoutAScheduleShowsTheScheduleOrderWhichOrdersItOnce() {
        PropertyActionsActivity actions = openActions(EMAIL, PASSWORD, SHOP, "Shop", false);
        ScheduleOrderFragment order = open(actions, actions.findViewById(R.id.card_schedule), ScheduleOrderFragment.class);
        View list = order.getView().findViewById(R.id.schedule_order_recyclerView);
        waitUntil("the schedule order", () -> textsOf(list).contains(string(R.string.schedule_order_title)) && !dialogShown(actions));
        View row = unfold(list, string(R.string.schedule_order_title));
        // The order's description is formatted with the shop's name and its code in brackets.
        assertTrue(textsOf(row).contains(string(R.string.schedule_order_description, "Shop", "(K1001-02)")));
        click(row.findViewById(R.id.button_order_service));
        waitUntil("the order sent", () -> textsOf(order.getView()).contains(string(R.string.schedule_order_successful, "Shop")));

        back(actions);
        ScheduleOrderFragment again = open(actions, actions.findViewById(R.id.card_schedule), ScheduleOrderFragment.class);
        // The already-ordered text is formatted with empty values and cut at " on ", so only the
        // part before that word is matched.
        waitUntil("the order found", () -> textsOf(again.getView()).contains(string(R.string.schedule_order_already_ordered, "Shop", "", "")
                .split(" on ")[0]));
        // Once ordered, the order row is no longer offered.
        assertFalse(textsOf(again.getView()).contains(string(R.string.schedule_order_title)));
    }

    private static ScheduleFragment openSchedule(PropertyActionsActivity actions) {
        click(actions.findViewById(R.id.card_schedule));
        return waitForSchedule(actions);
    }

    private static ScheduleFragment waitForSchedule(PropertyActionsActivity actions) {
        // shown(actions) is read again in each condition because the shown fragment can change
        // while polling.
        waitUntil("the schedule", () -> shown(actions) instanceof ScheduleFragment && shown(actions).isResumed()
                && ((RecyclerView) list((ScheduleFragment) shown(actions))).getChildCount() > 0 && !dialogShown(actions));
        return (ScheduleFragment) shown(actions);
    }

    private static View list(ScheduleFragment schedule) {
        return schedule.getView().findViewById(R.id.schedule_recyclerView);
    }

    private static String hours(String opened, String closed) {
        return string(R.string.schedule_item_hours, opened, closed);
    }

    /** Sets the time in the time picker that the view shows, and confirms it. */
    private static void pickTime(Fragment owner, String tag, int hour, int minute) {
        // A one-element array lets the lambda keep the picker it finds.
        DialogFragment[] picker = new DialogFragment[1];
        // The picker is looked up by tag in the owner's child fragment manager and is used only
        // once its dialog is showing.
        waitUntil("the time picker", () -> (picker[0] = (DialogFragment) owner.getChildFragmentManager().findFragmentByTag(tag)) != null
                && picker[0].getDialog() != null && picker[0].getDialog().isShowing());
        TimePickerDialog dialog = (TimePickerDialog) picker[0].getDialog();
        // The time is set on the dialog and confirmed with its positive button, which delivers it
        // to the owner.
        dialog.updateTime(hour, minute);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static JsonNode mondayOfHome() {
        // The first range of Home's schedule, which the tests treat as Monday.
        return server("GET", "api/schedules?accountId=1").path("schedule").path("ranges").get(0);
    }

    /** A PUT to the stand-in server with the app's session, as another device of the user would send it. */
    private static void put(String path, String json) {
        // The app's stored access token, or an empty string if none is stored.
        String token = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("accesstoken", "");
        try {
            // Sends to the local server on the port that MySolidStubServer.settingPort returns.
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + MySolidStubServer.settingPort() + "/" + path)
                    .openConnection();
            http.setRequestMethod("PUT");
            http.setRequestProperty("Authorization", token);
            http.setRequestProperty("Content-Type", "application/json");
            // setDoOutput must be set before the body is written; getResponseCode then completes
            // the request and reads its status.
            http.setDoOutput(true);
            http.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            // Any status other than 200 fails the test here, so later checks never run against an
            // unchanged server.
            assertEquals(HttpURLConnection.HTTP_OK, http.getResponseCode());
        } catch (IOException e) {
            // The IOException is wrapped in an unchecked exception, so callers need no throws
            // clause.
            throw new UncheckedIOException(e);
        }
    }

    private static int specialDaysOfHome() {
        // Counts the special ranges the server holds for Home.
        return server("GET", "api/schedules?accountId=1").path("schedule").path("specialRanges").size();
    }
}
