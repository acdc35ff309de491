/*
 * Robolectric tests of the sign-in screen, driven through its views against MySolidStubServer: a
 * successful sign-in and the automatic one on the next start, the server's error dialogs including
 * the lock after repeated wrong passwords, field validation, and the reset password dialog. Each
 * test reaches the screen through openSignIn. The private signIn fills the fields and clicks, and
 * awaitDialogMessage waits for the error AlertDialog and then dismisses it. ShadowDialog.reset in
 * both helpers keeps a dialog from an earlier attempt from being read as the answer to the current
 * one.
 */
package pl.rennovel.msc.android.features.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pl.rennovel.msc.android.AppTestCase;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.MainActivity;
import pl.rennovel.msc.android.features.multiLangServer.MultiLangServerActivity;

import server.MySolidStubServer;

/** Sign-in with its messages, signing in again with the stored credentials, reset password. */
public class SignInTest extends AppTestCase {

    @Test
    public void signInReachesTheMainScreenAndTheNextStartSignsInWithTheStoredCredentials() {
        // The main screen not finishing shows that the sign-in was accepted and not bounced back
        // to the start.
        MainActivity main = signIn(EMAIL, PASSWORD);
        assertFalse(main.isFinishing());

        // A second launch of the launcher: the sign-in screen then starts MainActivity with no
        // typing, which shows the first sign-in stored the credentials. follow fails if any other
        // activity starts.
        SignInActivity signIn = follow(launch(MultiLangServerActivity.class, new Intent(Intent.ACTION_MAIN)), SignInActivity.class);
        follow(signIn, MainActivity.class);
    }

    @Test
    public void wrongPasswordUnknownEmailAndTooManyWrongPasswordsShowTheirMessages() {
        SignInActivity signIn = openSignIn();

        // This is the first failed attempt for EMAIL, and the password field is cleared after the
        // refusal.
        signIn(signIn, EMAIL, "Wrong123");
        assertEquals("Incorrect password", awaitDialogMessage());
        assertEquals("", field(signIn, R.id.txt_password).getText().toString());

        // An unknown e-mail gets its own message, and the loop below counts from 2 because only
        // the attempt above was a wrong password for EMAIL.
        signIn(signIn, "nobody@example.com", PASSWORD);
        assertEquals("Incorrect e-mail or password", awaitDialogMessage());

        for (int i = 2; i <= 4; i++) {
            signIn(signIn, EMAIL, "Wrong123");
            assertEquals("Incorrect password", awaitDialogMessage());
        }
        // the fifth wrong password locks signing in for 15 minutes; the lock time left is rounded up to whole minutes
        signIn(signIn, EMAIL, "Wrong123");
        assertEquals("Too many failed attempts. Signing in is locked for 15 min.", awaitDialogMessage());
        // While the lock lasts even the correct password is refused, and no activity is started.
        signIn(signIn, EMAIL, PASSWORD);
        assertEquals("Too many failed attempts. Signing in is locked for 15 min.", awaitDialogMessage());
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void invalidEmailOrEmptyPasswordIsMarkedOnItsField() {
        SignInActivity signIn = openSignIn();

        // An address with nothing after the @ is caught on the client; the error is set on the
        // field itself, not shown in a dialog.
        signIn(signIn, "jan.kowalski@", PASSWORD);
        assertEquals("Enter a valid e-mail address", String.valueOf(field(signIn, R.id.txt_email).getError()));

        // An empty password is also marked on its field; unlike a refusal by the server, no dialog
        // appears and no activity starts.
        signIn(signIn, EMAIL, "");
        assertEquals("Enter your password", String.valueOf(field(signIn, R.id.txt_password).getError()));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void resetPasswordGivesItsResultAndItsRefusalForAnUnknownEmail() {
        SignInActivity signIn = openSignIn();

        // For a known address a toast confirms the reset, the e-mail stays in the sign-in field,
        // and MySolidStubServer now holds a different password for the account.
        resetPassword(signIn, EMAIL);
        waitUntil("the reset password result", () -> ShadowToast.showedCustomToast(
                "A new password has been sent to your e-mail address", android.R.id.message));
        assertEquals(EMAIL, field(signIn, R.id.txt_email).getText().toString());
        assertNotEquals(PASSWORD, MySolidStubServer.password(EMAIL));

        // An unknown address still enables the dialog's button; the server's refusal comes back as
        // a toast, not a dialog.
        resetPassword(signIn, "nobody@example.com");
        waitUntil("the reset password refusal", () -> ShadowToast.showedCustomToast(
                "The password of this account cannot be reset", android.R.id.message));
    }

    /**
     * Goes from the launcher's go-to-app view to the sign-in screen it starts, like
     * AppTestCase.signIn but stopping before the fields are filled.
     */
    private static SignInActivity openSignIn() {
        MultiLangServerActivity start = launch(MultiLangServerActivity.class, new Intent(Intent.ACTION_MAIN));
        start.findViewById(R.id.go_to_app_tv).performClick();
        return follow(start, SignInActivity.class);
    }

    /**
     * One sign-in attempt. ShadowDialog.reset comes first so that getLatestDialog afterwards can
     * only return a dialog from this attempt.
     */
    private static void signIn(SignInActivity signIn, String email, String password) {
        ShadowDialog.reset();
        field(signIn, R.id.txt_email).setText(email);
        field(signIn, R.id.txt_password).setText(password);
        signIn.findViewById(R.id.btn_sign_in).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // a user's taps are apart in time (ButterKnife ignores a second one before that)
    }

    /** The reset password dialog: its button waits for a valid e-mail address. */
    private static void resetPassword(SignInActivity signIn, String email) {
        // Idling the main looper lets the dialog fragment be added and its dialog created before
        // it is looked up by its tag.
        signIn.findViewById(R.id.reset_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) signIn.getSupportFragmentManager()
                .findFragmentByTag("ResetPasswordDialog")).getDialog();
        // An incomplete address keeps the positive button disabled, and the given one must enable
        // it before it is pressed.
        Button change = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        ((EditText) dialog.findViewById(R.id.email_address)).setText("nobody@");
        assertFalse(change.isEnabled());
        ((EditText) dialog.findViewById(R.id.email_address)).setText(email);
        assertTrue(change.isEnabled());
        change.performClick();
    }

    /**
     * Polls until the latest dialog is a showing AlertDialog and reads its message. It then
     * dismisses the dialog and clears ShadowDialog, so the next call waits for a fresh dialog.
     */
    private static String awaitDialogMessage() {
        waitUntil("an error dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = messageOf(dialog);
        dialog.dismiss();
        ShadowDialog.reset();
        return message;
    }

    /**
     * Reads the standard message TextView of an AlertDialog.
     */
    private static String messageOf(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Typed lookup of one of the sign-in screen's EditText fields by its id.
     */
    private static EditText field(SignInActivity signIn, int id) {
        return signIn.findViewById(id);
    }
}
