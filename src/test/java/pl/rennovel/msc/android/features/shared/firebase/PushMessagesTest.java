/*
 * Delivers Firebase messages to the running app through FirebaseMessagingService.deliver, then
 * checks what each one causes. The effects are notifications on their channels, confirmations on
 * the stub server, EventBus events and local broadcasts, stored property changes, settings flags,
 * and moves to the update or sign-in screens. push builds plain pushes from a click_action with
 * title, body and extra data. pushEncrypted builds encrypted notices from a library notification
 * object, using the current session token, so it needs a signed-in session. Both helpers assert
 * that delivery was accepted.
 */
package pl.rennovel.msc.android.features.shared.firebase;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pl.rennovel.msc.android.AppTestCase;
import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.authentication.SignInActivity;
import pl.rennovel.msc.android.data.dao.PropertyDetailsDao;
import pl.rennovel.msc.android.data.entity.PropertyDetailsEntity;
import pl.rennovel.msc.android.features.main.MainActivity;
import pl.rennovel.msc.android.features.main.actions.relays.RelayListFragment;
import pl.rennovel.msc.android.features.multiLangServer.MultiLangServerActivity;
import pl.rennovel.msc.android.features.shared.event.RearmingPropertyEvent;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.features.update.UpdateRequiredActivity;
import pl.rennovel.msc.android.utility.VersionUtils;
import pl.rennovel.msc.lib.features.core.firebase.FirebaseAction;
import pl.rennovel.msc.lib.features.core.firebase.handshake.FirebaseHandshakeNotification;
import pl.rennovel.msc.lib.features.core.firebase.session.SessionExpiredNotification;
import pl.rennovel.msc.lib.features.core.firebase.update.AppVersionNotification;
import pl.rennovel.msc.lib.features.core.shared.Address;
import pl.rennovel.msc.lib.features.core.shared.ConfiguredObjectMapper;
import pl.rennovel.msc.lib.features.v1_0.dto.AddressV10;
import pl.rennovel.msc.lib.features.v1_0.dto.PropertyDetailsV10;
import pl.rennovel.msc.lib.features.v1_0.firebase.PropertyDetailsNotification;
import pl.rennovel.msc.lib.util.aes.AesCbcMode;
import pl.rennovel.msc.lib.util.aes.AesEcbMode;

import server.MySolidStubServer;

/**
 * Pushes delivered to the running app by the Firebase stand-in, as FCM delivers them to the messaging
 * service that the manifest declares.
 */
public class PushMessagesTest extends AppTestCase {

    @Test
    public void alarmPushShowsItsNotificationAndItsDeliveryIsConfirmedToTheServer() {
        signIn(EMAIL, PASSWORD);

        // The extra eventBundleId of 42 is expected back as the id in the alarm confirmation.
        push(FirebaseAction.ALARM_NOTIFICATION_CLICK_ACTION, "alarm-1", "eventBundleId", "42");

        Notification shown = onlyNotification();
        assertEquals("pl.rennovel.msc.channel.ALARM_NOTIFICATIONS_CHANNEL", shown.getChannelId());
        assertEquals("Body of alarm-1", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(FirebaseAction.ALARM_NOTIFICATION_CLICK_ACTION,
                shadowOf(shown.contentIntent).getSavedIntent().getAction());
        // Both confirmations reach the server asynchronously, so the wait needs both lists to be
        // non-empty.
        waitUntil("both confirmations", () -> !MySolidStubServer.alarmConfirmations().isEmpty()
                && !MySolidStubServer.notificationConfirmations().isEmpty());
        assertEquals(Long.valueOf(42), MySolidStubServer.alarmConfirmations().get(0).getEventBundleId());
        assertEquals("alarm-1", MySolidStubServer.notificationConfirmations().get(0).getMessageId());
    }

    @Test
    public void rearmingRelayAndWatchPushesShowTheirNotificationsAndTellTheViews() {
        // Only the start screen is launched, without signing in.
        launch(MultiLangServerActivity.class, new Intent(Intent.ACTION_MAIN));
        // One list is shared by both listeners, so the EventBus events and the relay broadcast
        // texts are counted together.
        List<Object> heard = Collections.synchronizedList(new ArrayList<>());
        RearmingListener rearmingListener = new RearmingListener(heard);
        EventBus.getDefault().register(rearmingListener);
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getStringExtra("RELAY_MESSAGE"));
            }
        }, new IntentFilter(RelayListFragment.BROADCAST_RECEIVER_RELOAD_RELAY));
        // The listener is unregistered in finally, so a failing push does not leave it on the
        // default EventBus.
        try {
            push(FirebaseAction.REARMING_CLICK_ACTION, "rearming-1");
            push(FirebaseAction.RELOAD_RELAY_CLICK_ACTION, "relay-1");
            push(FirebaseAction.WATCH_NOTIFICATION_CLICK_ACTION, "watch-1");
            // Runs the posted broadcasts and events before the list and notifications are checked.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(rearmingListener);
        }

        List<String> channels = new ArrayList<>();   // notifications come in no particular order
        for (Notification shown : shadowOf(notificationManager()).getAllNotifications()) {
            // Each notification's channel must exist in the notification manager.
            assertNotNull("a channel the app created", notificationManager().getNotificationChannel(shown.getChannelId()));
            channels.add(shown.getChannelId());
        }
        Collections.sort(channels);
        assertEquals(List.of("pl.rennovel.msc.channel.REARMING_NOTIFICATIONS_CHANNEL",
                "pl.rennovel.msc.channel.RELAY_NOTIFICATIONS_CHANNEL",
                "pl.rennovel.msc.channel.WATCH_NOTIFICATIONS_CHANNEL"), channels);
        // rearming and relay reload make the views reload the property; the relay list hears the push's text
        assertEquals(3, heard.size());
        assertTrue(heard.contains("Body of relay-1"));
    }

    @Test
    public void encryptedNoticesUpdatePropertiesMarkPushAvailableAndRequireAnUpdate() throws Exception {
        MainActivity main = signIn(EMAIL, PASSWORD);
        PropertyDetailsDao properties = new PropertyDetailsDao();
        // Waits until the sign-in sync has stored both properties, so the notice below is seen to
        // replace them.
        waitUntil("the properties synchronized at sign-in", () -> properties.count() == 2);

        AddressV10 address = new AddressV10();
        address.setCity("Krakow");
        address.setState(new Address.State("Malopolskie"));
        // A notice listing one property leaves exactly that one stored: two before, one after,
        // carrying the notice's name and armed flag.
        pushEncrypted(new PropertyDetailsNotification(1001L,
                List.of(new PropertyDetailsV10(1L, "Home and garden", "K1001-01", address, false))));
        List<PropertyDetailsEntity> stored = properties.findAll();
        assertEquals(1, stored.size());
        assertEquals("Home and garden", stored.get(0).getName());
        assertFalse(stored.get(0).getArmed());

        pushEncrypted(new FirebaseHandshakeNotification());
        // A handshake notice sets the push-available flag in the settings.
        assertTrue(settings().isPushAvailable());

        pushEncrypted(new AppVersionNotification(VersionUtils.CURRENT_VERSION_CODE));   // this version: nothing to do
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        // A version code other than the current one starts UpdateRequiredActivity, which carries
        // that code as an extra.
        pushEncrypted(new AppVersionNotification(30305));
        UpdateRequiredActivity update = follow(main, UpdateRequiredActivity.class);
        assertEquals(30305, update.getIntent().getIntExtra(UpdateRequiredActivity.EXTRA_REQUIRED_VERSION_CODE, 0));
    }

    @Test
    public void sessionExpiredPushOrEncryptedNoticeSendsTheUserBackToSignIn() throws Exception {
        MainActivity main = signIn(EMAIL, PASSWORD);
        // The plain push shows one notification, opens the choice screen with the session-expired
        // action and clears the stored token.
        push(FirebaseAction.SESSION_EXPIRED_CLICK_ACTION, "expired-1");
        assertEquals("pl.rennovel.msc.channel.SESSION_EXPIRED_NOTIFICATIONS_CHANNEL", onlyNotification().getChannelId());
        MultiLangServerActivity expired = follow(main, MultiLangServerActivity.class);
        assertEquals(MultiLangServerActivity.ACTION_SESSION_EXPIRED, expired.getIntent().getAction());
        assertFalse(settings().hasToken());

        // Signing in again gives pushEncrypted a token to encrypt with, since the expired session
        // left none.
        main = signInAgain(expired);
        pushEncrypted(new SessionExpiredNotification());
        assertEquals(MultiLangServerActivity.ACTION_SESSION_EXPIRED,
                follow(main, MultiLangServerActivity.class).getIntent().getAction());
        assertFalse(settings().hasToken());
    }

    @Test
    public void theInstallTokenAndANewTokenReachTheServerWhenSignedIn() {
        signIn(EMAIL, PASSWORD);
        // The install's token must reach the server once the user is signed in.
        String installToken = FirebaseInstanceId.getInstance().getToken();
        waitUntil("the install's token on the server", () -> installToken.equals(MySolidStubServer.firebaseToken(EMAIL)));

        // announceNewToken must report that it was accepted, and the new token then replaces the
        // old one on the server.
        assertTrue(FirebaseMessagingService.announceNewToken(app(), "refreshed-token"));
        waitUntil("the new token on the server", () -> "refreshed-token".equals(MySolidStubServer.firebaseToken(EMAIL)));
    }

    /** Hears the event on which the properties and alarm-report views reload the properties. */
    public static final class RearmingListener {
        private final List<Object> mHeard;

        RearmingListener(List<Object> heard) {
            mHeard = heard;
        }

        @Subscribe
        public void on(RearmingPropertyEvent event) {
            mHeard.add(event);
        }
    }

    // ---------------------------------------------------------------- the pushes, as the server sends them

    private static void push(String clickAction, String messageId, String... moreData) {
        // Every push carries a title and body derived from its message id, so tests can predict
        // the texts, such as "Body of relay-1".
        RemoteMessage.Builder message = new RemoteMessage.Builder("mysolid@fcm.googleapis.com")
                .setMessageId(messageId)
                .addData("title", "Title of " + messageId)
                .addData("body", "Body of " + messageId)
                .addData("click_action", clickAction);
        // moreData is read as key and value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < moreData.length; i += 2) {
            message.addData(moreData[i], moreData[i + 1]);
        }
        assertTrue(FirebaseMessagingService.deliver(app(), message.build()));
    }

    /** A data push whose "message" is the notice encrypted with the session token, as the server sends it. */
    private static void pushEncrypted(pl.rennovel.msc.lib.features.core.firebase.Notification notice) throws Exception {
        // The session token with its hyphens removed, as UTF-8 bytes, goes into both encrypted
        // parts, so a signed-in session must exist.
        byte[] token = settings().getToken().replace("-", "").getBytes(UTF_8);
        byte[] messageKey = "0123456789abcdef".getBytes(UTF_8);
        // The first part is AesEcbMode applied to the token and the message key. The second is
        // AesCbcMode applied to the message key, the token and the notice's JSON from
        // ConfiguredObjectMapper. They are joined first then rest and base64-encoded into the
        // single message data field.
        byte[] first = AesEcbMode.encrypt(token, messageKey);
        byte[] rest = AesCbcMode.encrypt(messageKey, token, ConfiguredObjectMapper.getInstance().writeValueAsBytes(notice));
        String message = ByteString.of(ByteBuffer.allocate(first.length + rest.length).put(first).put(rest).array())
                .base64();
        assertTrue(FirebaseMessagingService.deliver(app(), new RemoteMessage.Builder("mysolid@fcm.googleapis.com")
                .setMessageId("notice-" + notice.getClass().getSimpleName())
                .addData("message", message)
                .build()));
    }

    /** The user signs in again from the screen that said the session had expired. */
    private static MainActivity signInAgain(MultiLangServerActivity expired) {
        // The expired screen's go-on control leads to sign-in, where the same credentials are
        // entered again.
        expired.findViewById(R.id.go_to_app_tv).performClick();
        SignInActivity signIn = follow(expired, SignInActivity.class);
        ((EditText) signIn.findViewById(R.id.txt_email)).setText(EMAIL);
        ((EditText) signIn.findViewById(R.id.txt_password)).setText(PASSWORD);
        signIn.findViewById(R.id.btn_sign_in).performClick();
        return follow(signIn, MainActivity.class);
    }

    /**
     * Asserts exactly one notification is showing and returns it.
     */
    private static Notification onlyNotification() {
        List<Notification> all = shadowOf(notificationManager()).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static SettingsManager settings() {
        // The settings are read through the app's component, from the main presenter's settings
        // manager.
        return ((MySolidApp) app()).getMySolidAppComponent().mainPresenter().getSettingsManager();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
