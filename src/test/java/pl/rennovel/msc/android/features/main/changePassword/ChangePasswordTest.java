/*
 * Changes the password through the form that the main activity shows, reached from the PIN
 * settings or started straight from an intent extra. The first test sends a valid change and
 * checks the server's stored password and the return to the PIN settings. The second test feeds a
 * table of refused entries into one form. For each entry just one field must carry the expected
 * error, and the others none. Errors are cleared between rounds, and at the end the server's
 * password must be unchanged.
 */
package pl.rennovel.msc.android.features.main.changePassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.MainActivity;
import pl.rennovel.msc.android.features.main.MainScreenTestCase;
import pl.rennovel.msc.android.features.main.pinSettings.PinSettingsActivity;

import server.MySolidStubServer;

/** Change password (PUT changeUserPassword), reached from the PIN settings, with the form's password rules. */
public class ChangePasswordTest extends MainScreenTestCase {

    @Test
    public void aValidNewPasswordIsChangedOnTheServer() {
        PinSettingsActivity pinSettings = openPinSettings(signIn(EMAIL, PASSWORD)).get();
        click(pinSettings.findViewById(R.id.button_change_password));
        // The change password button leads to the main activity, which shows the form.
        MainActivity main = follow(pinSettings, MainActivity.class);

        fillIn(main, PASSWORD, "Nowe1haslo", "Nowe1haslo");

        waitForBigToast("The password has been changed");
        // The server now holds the new password for the user's e-mail.
        assertEquals("Nowe1haslo", MySolidStubServer.password(EMAIL));
        // After a successful change the app returns to the PIN settings.
        follow(main, PinSettingsActivity.class);
    }

    @Test
    public void theFormRefusesAnInvalidNewPasswordOnItsField() {
        signIn(EMAIL, PASSWORD);
        // Starting the main activity with SHOW_ACTION set to the change-password value opens the
        // form directly, without the PIN settings.
        MainActivity main = launch(MainActivity.class,
                new Intent().putExtra(MainActivity.SHOW_ACTION, MainActivity.SHOW_ACTION_CHANGE_PASSWORD));
        String newPasswordRule = "The new password must have 6 to 20 characters, an upper case letter, a lower case letter"
                + " and a digit, and differ from the current one";
        // Each row breaks one rule: an empty current password, an empty new one, 5 characters, 21
        // characters, no upper case, no lower case, no digit, the same as the current, and a
        // repeat that differs.
        String[][] refused = {
                // current, new, repeated, the field that says why, its message
                {"", "Nowe1haslo", "Nowe1haslo", "old", "This field cannot be empty"},
                {PASSWORD, "", "", "new", "This field cannot be empty"},
                {PASSWORD, "Ab1cd", "Ab1cd", "new", newPasswordRule},
                {PASSWORD, "Abcdefghij1234567890x", "Abcdefghij1234567890x", "new", newPasswordRule},
                {PASSWORD, "nowe1haslo", "nowe1haslo", "new", newPasswordRule},
                {PASSWORD, "NOWE1HASLO", "NOWE1HASLO", "new", newPasswordRule},
                {PASSWORD, "Nowehaslo", "Nowehaslo", "new", newPasswordRule},
                {PASSWORD, PASSWORD, PASSWORD, "new", newPasswordRule},
                {PASSWORD, "Nowe1haslo", "Nowe1hasla", "repeat", "The passwords do not match"},
        };
        for (String[] attempt : refused) {
            // Clears earlier toasts so that each round waits for its own correction toast.
            ShadowToast.reset();
            fillIn(main, attempt[0], attempt[1], attempt[2]);
            waitForBigToast("Correct the marked fields");
            for (String field : new String[] {"old", "new", "repeat"}) {
                // Maps the table's field names onto the three inputs.
                EditText input = main.findViewById(field.equals("old") ? R.id.change_password_old
                        : field.equals("new") ? R.id.change_password_new : R.id.change_password_repeat);
                if (field.equals(attempt[3])) {
                    // The whole row joined with " / " is the failure message, so a failing case
                    // names its own inputs.
                    assertEquals(String.join(" / ", attempt), attempt[4], String.valueOf(input.getError()));
                } else {
                    assertNull(String.join(" / ", attempt) + " on " + field, input.getError());
                }
                // Clears the error so the next row starts without a leftover error that could pass
                // for a new one.
                input.setError(null);
            }
        }
        // No refused entry reached the server, so the password is still the original.
        assertEquals(PASSWORD, MySolidStubServer.password(EMAIL));
    }

    /** Types the passwords into the change password view, once it lets the user in, and sends them. */
    private static void fillIn(MainActivity main, String current, String fresh, String repeated) {
        // The form appears asynchronously, so this waits until its button exists and is enabled
        // before typing.
        waitUntil("the change password view", () -> main.findViewById(R.id.change_password_btn) != null
                && main.findViewById(R.id.change_password_btn).isEnabled());
        ((EditText) main.findViewById(R.id.change_password_old)).setText(current);
        ((EditText) main.findViewById(R.id.change_password_new)).setText(fresh);
        ((EditText) main.findViewById(R.id.change_password_repeat)).setText(repeated);
        // A single click submits the three fields as typed; the checks happen after it.
        click(main.findViewById(R.id.change_password_btn));
    }
}
