/*
 * Walks the registration form, reached from the start screen through sign-in, and checks both the
 * server path and the local validation. In the first test the stub server refuses the data until
 * the address field, shown by the refusal, is filled. The second shows that a phone number with
 * the country prefix but no plus is accepted. The third shows that the terms, per-field errors and
 * mismatched e-mail addresses each stop the form before anything is sent: no activity starts and
 * the stub server holds no password. submit clears the dialog record and idles the main looper, so
 * awaitDialogMessage only sees dialogs raised by that submit.
 */
package pl.rennovel.msc.android.features.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pl.rennovel.msc.android.AppTestCase;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.authentication.SignInActivity;
import pl.rennovel.msc.android.features.multiLangServer.MultiLangServerActivity;

import server.MySolidStubServer;

/** Registering an account, the second try with the property's address; the form's validation. */
public class RegistrationTest extends AppTestCase {

    /**
     * The stub server has no password for this address until a registration succeeds, so looking
     * up its password tells a registered account from a refused one.
     */
    private static final String NEW_EMAIL = "piotr.zielinski@example.com";

    @Test
    public void firstTryIsRefusedAndAsksForTheAddressTheSecondRegistersAndReturnsToSignIn() {
        RegistrationActivity registration = openRegistration();
        // the phone differs from the contract's: the client is not matched without the address
        fill(registration, "K3003", "Piotr", "Zielinski", "600999999", NEW_EMAIL, NEW_EMAIL);
        check(registration);
        submit(registration);
        assertEquals("Your data could not be matched with a client. Enter the address of the protected property and try again.",
                awaitDialogMessage());
        // The refusal reveals the address field, which the second submit then uses.
        assertEquals(View.VISIBLE, registration.findViewById(R.id.register_address).getVisibility());

        text(registration, R.id.register_address).setText("Polna 5 Krakow");
        submit(registration);
        // The second submit succeeds and returns to sign-in, with the registered e-mail already
        // entered.
        SignInActivity signIn = follow(registration, SignInActivity.class);
        assertEquals(NEW_EMAIL, ((EditText) signIn.findViewById(R.id.txt_email)).getText().toString());
        assertTrue(ShadowToast.showedCustomToast(
                "Your account has been registered. The password has been sent to your e-mail address.", android.R.id.message));
        // A password on the stub server shows the account was created there.
        assertNotNull(MySolidStubServer.password(NEW_EMAIL));
    }

    @Test
    public void phoneWithTheCountryPrefixButNoPlusKeepsAllItsDigits() {
        RegistrationActivity registration = openRegistration();
        // An eleven-digit number that starts with the country prefix and has no plus sign must
        // still register.
        fill(registration, "K3003", "Piotr", "Zielinski", "48600300300", NEW_EMAIL, NEW_EMAIL);
        check(registration);
        submit(registration);
        follow(registration, SignInActivity.class);
        assertNotNull(MySolidStubServer.password(NEW_EMAIL));
    }

    @Test
    public void formIsCheckedBeforeAnythingIsSent() {
        RegistrationActivity registration = openRegistration();
        fill(registration, "K3003", "Piotr", "Zielinski", "600300300", NEW_EMAIL, NEW_EMAIL);
        // With the terms unticked, only a toast appears, before any field is checked.
        submit(registration);
        assertTrue(ShadowToast.showedCustomToast("Accept the terms and conditions first", android.R.id.message));

        check(registration);
        // An empty symbol, a two-letter name, a five-digit phone and an incomplete e-mail each get
        // a field error. The surname is accepted.
        fill(registration, "", "Pi", "Zielinski", "60030", "piotr@", "piotr@");
        submit(registration);
        assertEquals("Invalid client symbol", String.valueOf(text(registration, R.id.register_symbol).getError()));
        assertEquals("Invalid name", String.valueOf(text(registration, R.id.register_name).getError()));
        assertNull(text(registration, R.id.register_surname).getError());
        assertEquals("Invalid phone number", String.valueOf(text(registration, R.id.register_phone).getError()));
        assertEquals("Invalid e-mail address", String.valueOf(text(registration, R.id.register_email).getError()));
        assertTrue(ShadowToast.showedCustomToast("Correct the marked fields", android.R.id.message));

        // Every field is valid except the repeated e-mail. The mismatch is reported in a dialog
        // rather than as a field error.
        fill(registration, "K3003", "Piotr", "Zielinski", "600300300", NEW_EMAIL, "piotr.zielinski@example.org");
        submit(registration);
        assertEquals("The e-mail addresses do not match", awaitDialogMessage());
        // Nothing was sent: no screen was started and no password exists on the server.
        assertNull(shadowOf(registration).getNextStartedActivity());
        assertNull(MySolidStubServer.password(NEW_EMAIL));
    }

    private static RegistrationActivity openRegistration() {
        MultiLangServerActivity start = launch(MultiLangServerActivity.class, new Intent(Intent.ACTION_MAIN));
        start.findViewById(R.id.go_to_app_tv).performClick();
        SignInActivity signIn = follow(start, SignInActivity.class);
        signIn.findViewById(R.id.register_account).performClick();
        return follow(signIn, RegistrationActivity.class);
    }

    private static void fill(RegistrationActivity registration, String symbol, String name, String surname,
                             String phone, String email, String reEmail) {
        text(registration, R.id.register_symbol).setText(symbol);
        text(registration, R.id.register_name).setText(name);
        text(registration, R.id.register_surname).setText(surname);
        text(registration, R.id.register_phone).setText(phone);
        text(registration, R.id.register_email).setText(email);
        text(registration, R.id.register_reemail).setText(reEmail);
    }

    private static void check(RegistrationActivity registration) {
        ((CheckBox) registration.findViewById(R.id.terms_and_conditions)).setChecked(true);
    }

    private static void submit(RegistrationActivity registration) {
        // Clearing the latest dialog keeps a dialog from an earlier submit from satisfying
        // awaitDialogMessage.
        ShadowDialog.reset();
        registration.findViewById(R.id.register_submit).performClick();
        // Runs the work the click posted to the main thread before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String awaitDialogMessage() {
        // The answer can arrive asynchronously, so the wait needs an AlertDialog that is actually
        // showing.
        waitUntil("a message dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Dismissed after reading, so it does not stay open into the next step.
        dialog.dismiss();
        return message;
    }

    /**
     * The generic findViewById casts to EditText, so an id of another view type throws
     * ClassCastException here.
     */
    private static EditText text(RegistrationActivity registration, int id) {
        return registration.findViewById(id);
    }
}
