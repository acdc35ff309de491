/*
 * Robolectric tests of the main screen after a full sign-in against MySolidStubServer. They cover
 * the toolbar menu switching the fragment in fragment_main, sign-out with its confirmation, the
 * return to the start once the server no longer knows the session token, and the update-required
 * screen opened by an app-version push. select waits for pending answers before it picks a menu
 * item, and shownView and menu idle the main looper before they read. push builds an encrypted
 * message and hands it to FirebaseMessagingService, and serverAnswerTo asks the server directly
 * with a token for a status code.
 */
package pl.rennovel.msc.android.features.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.ByteString;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pl.rennovel.msc.android.BuildConfig;
import pl.rennovel.msc.android.AppTestCase;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.authentication.SignInActivity;
import pl.rennovel.msc.android.features.main.alarm.list.ActiveAlarmsFragment;
import pl.rennovel.msc.android.features.main.alarm.report.ReportAlarmFragment;
import pl.rennovel.msc.android.features.main.cameras.CamerasFragment;
import pl.rennovel.msc.android.features.main.property.ProtectedPropertiesFragment;
import pl.rennovel.msc.android.features.main.settings.SettingsFragment;
import pl.rennovel.msc.android.features.multiLangServer.MultiLangServerActivity;
import pl.rennovel.msc.android.features.update.UpdateRequiredActivity;
import pl.rennovel.msc.android.utility.VersionUtils;
import pl.rennovel.msc.lib.features.core.firebase.Notification;
import pl.rennovel.msc.lib.features.core.firebase.update.AppVersionNotification;
import pl.rennovel.msc.lib.features.core.shared.ConfiguredObjectMapper;
import pl.rennovel.msc.lib.util.aes.AesCbcMode;
import pl.rennovel.msc.lib.util.aes.AesEcbMode;

import server.MySolidStubServer;

/** The main screen's views, sign out, session expired, update required. */
public class MainActivityTest extends AppTestCase {

    @Test
    public void optionsMenuSwitchesTheViewsAndBackReturnsToTheAlarmReport() {
        // Right after sign-in the alarm report view is the one shown.
        MainActivity main = signIn(EMAIL, PASSWORD);
        assertEquals(ReportAlarmFragment.class, shownView(main));

        // Each menu item replaces the fragment in fragment_main; the sequence ends on the alarm
        // report, so the back step below starts from another view.
        assertEquals(ActiveAlarmsFragment.class, select(main, R.id.menu_active_alarms));
        assertEquals(ProtectedPropertiesFragment.class, select(main, R.id.menu_properties));
        assertEquals(CamerasFragment.class, select(main, R.id.menu_cameras));
        assertEquals(SettingsFragment.class, select(main, R.id.menu_settings));
        assertEquals(ReportAlarmFragment.class, select(main, R.id.menu_alarm_report));

        // Back from another view returns to the alarm report instead of leaving the activity;
        // waiting first lets the properties view's calls finish before the switch.
        select(main, R.id.menu_properties);
        waitForTheAnswers();
        main.onBackPressed();
        assertEquals(ReportAlarmFragment.class, shownView(main));
        // The menu's user item shows the signed-in e-mail.
        assertEquals("Signed in as " + EMAIL, String.valueOf(menu(main).findItem(R.id.menu_user_email).getTitle()));
    }

    @Test
    public void signOutReturnsToTheStartAndTheServerDropsTheToken() throws Exception {
        MainActivity main = signIn(EMAIL, PASSWORD);
        // The token is read before signing out so the server can be asked about it afterwards.
        String token = main.mSettingsManager.getToken();

        select(main, R.id.menu_sign_out);
        // The confirmation is a DialogFragment found by its tag, and its positive button signs
        // out.
        AlertDialog confirm = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("SignOutConfirmDialogFragment")).getDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Sign-out ends at the launcher with a toast and no stored token, and the server then
        // answers 401 to the old token.
        follow(main, MultiLangServerActivity.class);
        assertTrue(ShadowToast.showedCustomToast("You have been signed out", android.R.id.message));
        assertNull(main.mSettingsManager.getToken());
        assertEquals(401, serverAnswerTo(token));
    }

    @Test
    public void tokenTheServerNoLongerKnowsReturnsToSignInWithTheSessionExpiredMessage() {
        MainActivity main = signIn(EMAIL, PASSWORD);
        MySolidStubServer.reset(); // the server forgets its sessions

        select(main, R.id.menu_active_alarms); // a view that reads from the server with the token
        // The server's refusal sends the app to the launcher with the session-expired toast, and
        // the main screen finishes.
        MultiLangServerActivity start = follow(main, MultiLangServerActivity.class);
        assertTrue(ShadowToast.showedCustomToast("You have been signed out because your session has expired",
                android.R.id.message));
        assertTrue(main.isFinishing());

        // the stored session is gone: sign-in asks for the password again
        start.findViewById(R.id.go_to_app_tv).performClick();
        SignInActivity signIn = follow(start, SignInActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every activity the sign-in screen started. None may be the main screen, since the
        // stored session was cleared and sign-in must wait for a password.
        for (Intent next; (next = shadowOf(signIn).getNextStartedActivity()) != null; ) {
            assertNotEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void appVersionNotificationNeedingAnUpdateOpensTheUpdateRequiredScreenAlsoOnTheNextStart() throws Exception {
        MainActivity main = signIn(EMAIL, PASSWORD);
        String token = main.mSettingsManager.getToken();

        push(main, token, VersionUtils.CURRENT_VERSION_CODE); // this very version: nothing to do
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        // 30400 is above CURRENT_VERSION_CODE (30304 < 30400), so isUpdateRequired is true. The
        // main screen finishes and opens UpdateRequiredActivity, whose label shows both numbers.
        push(main, token, 30400);
        UpdateRequiredActivity update = follow(main, UpdateRequiredActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("Installed version: 30304, required version: 30400",
                ((TextView) update.findViewById(R.id.update_required_versions_lbl)).getText().toString());

        // On the next start the chain from launcher to sign-in to main screen goes on to
        // UpdateRequiredActivity, so the required version outlives the push.
        SignInActivity signIn = follow(launch(MultiLangServerActivity.class, new Intent(Intent.ACTION_MAIN)), SignInActivity.class);
        follow(follow(signIn, MainActivity.class), UpdateRequiredActivity.class);
    }

    /** Picks an item of the toolbar's options menu, as a user does; returns the view then shown. */
    private static Class<?> select(MainActivity main, int itemId) {
        // Waiting lets the current view's calls finish first, so no answer lands in a view that is
        // being replaced.
        waitForTheAnswers();
        // performIdentifierAction is true only when an item with the id was found, so a missing
        // item fails here.
        assertTrue(menu(main).performIdentifierAction(itemId, 0));
        return shownView(main);
    }

    /**
     * Idling first lets anything posted to the main looper update the menu before it is read.
     */
    private static android.view.Menu menu(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
    }

    private static Class<?> shownView(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        // Null when no fragment sits in fragment_main.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        return shown == null ? null : shown.getClass();
    }

    /** An app-version push as the server sends it: the JSON encrypted with the session token. */
    private static void push(MainActivity main, String token, int versionCode) throws Exception {
        // The token without its dashes is the key. The fixed messageKey is encrypted with it in
        // ECB mode, the JSON is encrypted in CBC mode from both, and the two parts are joined in
        // that order and Base64-encoded. Each version code gets its own message id, and the
        // delivery must report true.
        byte[] key = token.replaceAll("-", "").getBytes(StandardCharsets.UTF_8);
        byte[] messageKey = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        // Written through a writer for the base type Notification, so the JSON has the shape the
        // app reads for any Notification and not that of the subclass alone.
        byte[] json = ConfiguredObjectMapper.getInstance().writerFor(Notification.class)
                .writeValueAsBytes(new AppVersionNotification(versionCode));
        byte[] first = AesEcbMode.encrypt(key, messageKey);
        byte[] rest = AesCbcMode.encrypt(messageKey, key, json);
        String message = ByteString.of(ByteBuffer.allocate(first.length + rest.length).put(first).put(rest).array()).base64();
        assertTrue(FirebaseMessagingService.deliver(main, new RemoteMessage.Builder("app")
                .addData("message", message).setMessageId("m-" + versionCode).build()));
    }

    private static int serverAnswerTo(String token) throws Exception {
        // A request made outside the app, with the token in the Authorization header. Only the
        // status code is kept, and try-with-resources closes the response.
        Request request = new Request.Builder().url(BuildConfig.SERVER_HOST + "api/v1.4/alarms")
                .header("Authorization", token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.code();
        }
    }
}
