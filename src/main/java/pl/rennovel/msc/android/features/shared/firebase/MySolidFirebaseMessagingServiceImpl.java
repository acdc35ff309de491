/*
 * Receives Firebase push messages, turns them into on-screen notifications and EventBus events,
 * and keeps the server informed of token changes. onMessageReceived first wakes the screen, then
 * branches on the data payload's click_action to show a notification of the matching kind, and
 * finally decrypts and dispatches the optional encrypted "message" field. decryptMessage uses the
 * stored session token to recover a per-message AES key and decrypt the body, and processMessage
 * maps the JSON to a Notification subtype and routes it to an on…Notification handler. Handlers
 * update SettingsManager, the local DAOs and sticky or plain events. onNewToken publishes a new
 * token and stores it, sending it to the server only for an authenticated session. All injected
 * fields are filled in onCreate, so they must not be used before it runs.
 */
package pl.rennovel.msc.android.features.shared.firebase;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.dmstocking.optional.java.util.Optional;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.common.base.Strings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.data.dao.AlarmEventDao;
import pl.rennovel.msc.android.data.dao.PropertyDetailsDao;
import pl.rennovel.msc.android.data.entity.PropertyDetailsEntity;
import pl.rennovel.msc.android.features.shared.AmberStateManager;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.event.ApplicationUpdateRequiredEvent;
import pl.rennovel.msc.android.features.shared.event.ConfirmAlarmEvent;
import pl.rennovel.msc.android.features.shared.event.ConfirmNotificationEvent;
import pl.rennovel.msc.android.features.shared.event.PropertyDetailsUpdatedEvent;
import pl.rennovel.msc.android.features.shared.event.RearmingPropertyEvent;
import pl.rennovel.msc.android.features.shared.event.SessionExpiredEvent;
import pl.rennovel.msc.android.features.shared.event.UpdateAlarmsViewEvent;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.firebase.crashlytics.FirebaseCrashlyticsSetting;
import pl.rennovel.msc.android.mapping.converter.PropertyDetailsConverterImpl;
import pl.rennovel.msc.android.ui.notification.AlarmPushNotification;
import pl.rennovel.msc.android.ui.notification.FirebaseNotification;
import pl.rennovel.msc.android.ui.notification.RearmingPushNotification;
import pl.rennovel.msc.android.ui.notification.RelayPushNotification;
import pl.rennovel.msc.android.ui.notification.SessionExpiredPushNotification;
import pl.rennovel.msc.android.ui.notification.WatchPushNotification;
import pl.rennovel.msc.android.utility.NotificationUtils;
import pl.rennovel.msc.android.utility.VersionUtils;
import pl.rennovel.msc.android.utility.version.AndroidNameUtil;
import pl.rennovel.msc.lib.features.core.firebase.Notification;
import pl.rennovel.msc.lib.features.core.firebase.handshake.FirebaseHandshakeNotification;
import pl.rennovel.msc.lib.features.core.firebase.session.SessionExpiredNotification;
import pl.rennovel.msc.lib.features.core.firebase.token.FirebaseTokenUpdateRequest;
import pl.rennovel.msc.lib.features.core.firebase.update.AppVersionNotification;
import pl.rennovel.msc.lib.features.core.shared.ConfiguredObjectMapper;
import pl.rennovel.msc.lib.features.v1_0.firebase.PropertyDetailsNotification;
import pl.rennovel.msc.lib.util.aes.AesCbcMode;
import pl.rennovel.msc.lib.util.aes.AesEcbMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Service responsible for handling all push messages received from Firebase.
 */

public class MySolidFirebaseMessagingServiceImpl extends FirebaseMessagingService implements MySolidFirebaseMessagingService, Callback<Void> {
    private static final Logger log = LoggerFactory.getLogger(MySolidFirebaseMessagingServiceImpl.class);
    /**
     * Number of leading bytes of the decoded payload that hold the encrypted per-message key.
     */
    private static final int IV_LENGTH = 16;
    /**
     * Data-payload key under which the Base64 encrypted body arrives.
     */
    private static final String MESSAGE_KEY = "message";
    private final ObjectMapper mObjectMapper = ConfiguredObjectMapper.getInstance();
    /**
     * Serialises onPropertyDetailsNotification so that two overlapping updates cannot interleave
     * their database rewrites and cleanups.
     */
    private final Lock mPropertyDetailsNotificationMutex = new ReentrantLock();
    @Inject
    protected SessionService mSessionService;
    @Inject
    protected EventBus mEventBus;
    @Inject
    protected AmberStateManager mAmberStateManager;
    @Inject
    protected SettingsManager mSettingsManager;
    @Inject
    protected MySolidServiceApiInterface mMySolidServiceApiInterface;

    @Override
    public void onCreate() {
        ((MySolidApp) getApplication()).getMySolidAppComponent().inject(this);
    }

    /**
     * Called when Firebase issues a fresh registration token.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        FirebaseTokenAvailableEvent event = FirebaseTokenAvailableEvent.builder().firebaseToken(token).build();
        // Posted as sticky so that subscribers registering after this call still get the latest
        // token.
        mEventBus.postSticky(event);
        log.debug("Refreshed token: {}", token);
        FirebaseCrashlyticsSetting.setKeyFirebaseToken(token);
        FirebaseCrashlytics.getInstance().log(String.format("Refreshed token: %s , deviceId: %s", token, mSettingsManager.getDeviceId()));
        // Also stores the token locally on every branch, whether or not a server call is made.
        sendRegistrationToServer(token);

    }

    /**
     * Returns "" instead of null when the key is absent, so the click-action comparisons below
     * always get a string.
     */
    private String getClickActionFromRemoteMessage(RemoteMessage remoteMessage) {
        String clickAction = "";

        if (remoteMessage.getData().get("click_action") != null) {
            clickAction = remoteMessage.getData().get("click_action");
        }

        return clickAction;
    }

    /**
     * Returns "" when no encrypted body is present; onMessageReceived then skips decryption
     * through Strings.isNullOrEmpty.
     */
    private String getMessageFromRemoteMessage(RemoteMessage remoteMessage) {
        String message = "";

        if (remoteMessage.getData().get(MESSAGE_KEY) != null) {
            message = remoteMessage.getData().get(MESSAGE_KEY);
        }

        return message;
    }

    /**
     * Each click-action check is a separate if, but since the values differ, at most one branch
     * runs. Decryption of the "message" field follows independently of which, if any, click action
     * matched.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Runs before the payload is inspected, so even an empty data message can turn the screen
        // on.
        wakeUpDevice();
        // A message with no data pairs is otherwise ignored: no confirmation event is posted and
        // nothing is shown.
        if (remoteMessage.getData().size() > 0) {
            String message = getMessageFromRemoteMessage(remoteMessage);
            String clickAction = getClickActionFromRemoteMessage(remoteMessage);
            FirebaseNotification notification = buildFirebaseNotification(remoteMessage);

            FirebaseCrashlytics.getInstance()
                    .log("Received: AlarmPushNotification, id message: " + remoteMessage.getMessageId());

            FirebaseCrashlytics.getInstance()
                    .log("onMessageReceived: receive message id: " +
                            remoteMessage.getMessageId());

            // Posted for every data message before any branch, so confirmation does not depend on
            // the click action being recognised.
            mEventBus.postSticky(new ConfirmNotificationEvent(remoteMessage.getMessageId(), new Date()));

            //Reload Relay Action
            if ("pl.rennovel.msc.android.RELOAD_RELAY_CLICK_ACTION".equals(clickAction)) {
                // Uses the body as the relay message and also posts RearmingPropertyEvent, like
                // the rearming branch.
                reloadRelayAction(notification);
            }

            //Show Active Alarms Action
            if ("pl.rennovel.msc.android.MainActivity.ACTION_SHOW_ACTIVE_ALARMS".equals(clickAction)) {
                // Alarm notifications are the only kind here that read an extra data key,
                // eventBundleId.
                alarmClickAction(notification, remoteMessage);
            }

            //Session Expired Action
            if ("pl.rennovel.msc.android.ACTION_SESSION_EXPIRED".equals(clickAction)) {
                sessionExpiredAction(notification, remoteMessage);
            }

            //Rearming Clicked Action
            if ("pl.rennovel.msc.android.REARMING_CLICK_ACTION".equals(clickAction)) {
                // No result intent is set here, unlike the alarm and session-expired branches.
                new RearmingPushNotification(this, notification, R.mipmap.ic_launcher).show();
                mEventBus.post(new RearmingPropertyEvent());
                FirebaseCrashlytics.getInstance()
                        .log("Received: RearmingPushNotification, id message: " + remoteMessage.getMessageId());
            }

            //Watch Notification Action
            if ("pl.rennovel.msc.android.WATCH_NOTIFICATION_CLICK_ACTION".equals(clickAction)) {
                watchNotificationAction(notification);
            }

            // Only a non-empty body is decrypted and dispatched.
            if (!Strings.isNullOrEmpty(message)) {
                try {
                    // decryptMessage wraps every failure in RuntimeExecutionException, which is
                    // caught and recorded here, so a bad payload does not escape
                    // onMessageReceived.
                    processMessage(decryptMessage(message));
                } catch (RuntimeExecutionException ex) {
                    // JSON mapping failures never reach here; processMessage handles IOException
                    // itself.
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }
    }

    /**
     * Example: a payload that decodes to 48 bytes yields a 16-byte encrypted key and 32 bytes of
     * ciphertext. The token bytes serve both as the ECB key that unwraps the per-message key and
     * as an argument to the CBC step.
     */
    @Override
    public byte[] decryptMessage(String messageBase64) {
        // The token must be the same one the server encrypted with; after a token change, older
        // pushes no longer decrypt.
        final byte[] tokenRaw = getTokenBytes();
        final ByteString messageRaw;
        final ByteBuffer buffer;
        final byte[] rawResult;

        // Decoding happens before the try block, so only errors in the AES steps and buffer reads
        // are recorded and wrapped below.
        messageRaw = ByteString.decodeBase64(messageBase64);
        buffer = messageRaw.asByteBuffer();

        try {
            final byte[] iv = new byte[IV_LENGTH];
            final byte[] key;
            // Consumes the first 16 bytes; a decoded payload shorter than that throws
            // BufferUnderflowException, which is caught below.
            buffer.get(iv);
            // Unwraps the per-message key from those 16 bytes with the token as the AES-ECB key.
            key = AesEcbMode.decrypt(tokenRaw, iv);

            // Everything after the first 16 bytes is treated as the ciphertext.
            byte[] remaining = new byte[buffer.remaining()];
            buffer.get(remaining);

            rawResult = AesCbcMode.decrypt(key, tokenRaw, remaining);
        } catch (Exception ex) {
            // The failure is recorded here before rethrowing, and onMessageReceived records the
            // wrapped exception once more.
            FirebaseCrashlytics.getInstance().recordException(ex);
            throw new RuntimeExecutionException(ex);
        }

        return rawResult;
    }

    /**
     * Jackson resolves the concrete Notification subtype from the JSON itself, and an instanceof
     * chain picks the handler. A subtype not listed is parsed and then silently ignored.
     */
    @Override
    public void processMessage(byte[] decryptedMessage) {
        try {
            // Malformed or unknown JSON surfaces as an IOException and is only logged below.
            final Notification notification = mObjectMapper.readValue(decryptedMessage, Notification.class);
            FirebaseCrashlytics.getInstance().log("ProcessMessage");

            // Order matters only if a class extends another listed type; the first matching check
            // wins.
            if (notification instanceof PropertyDetailsNotification)
                onPropertyDetailsNotification((PropertyDetailsNotification) notification);
            else if (notification instanceof SessionExpiredNotification)
                onSessionExpiredNotification((SessionExpiredNotification) notification);
            else if (notification instanceof AppVersionNotification) {
                onAppVersionCodeNotification((AppVersionNotification) notification);
            } else if (notification instanceof FirebaseHandshakeNotification) {
                onFirebaseHandshakeNotification((FirebaseHandshakeNotification) notification);
            }
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance()
                    .log("Received unsupported message" + e);
        }
    }

    /**
     * Method called upon receiving notification about update of contents of property details.
     *
     * @param propertyDetailsNotification notification with property details contents.
     */
    @Override
    public void onPropertyDetailsNotification(PropertyDetailsNotification propertyDetailsNotification) {
        // Thread name is logged because this may run while another update holds the mutex.
        FirebaseCrashlytics.getInstance()
                .log("Received: PropertyDetailsNotification on thread: " + Thread.currentThread().getName());
        // Everything up to unlock runs under the lock: entity rewrite, alarm-event cleanup and
        // notification cancelling as one sequence.
        mPropertyDetailsNotificationMutex.lock();
        PropertyDetailsConverterImpl converter = new PropertyDetailsConverterImpl();
        // Convert notification details to entities
        List<PropertyDetailsEntity> propertyDetailsEntities = converter
                .toPropertyDetailsEntity(propertyDetailsNotification.getPropertiesDetails());
        // Update stored entities with new data
        PropertyDetailsDao propertyDetailsDao = new PropertyDetailsDao();
        // Stores the converted entities and removes any that the DAO deems invalid, so the local
        // list mirrors the notification.
        propertyDetailsDao.updateAllAndDeleteAllInvalid(propertyDetailsEntities);
        mEventBus.post(new PropertyDetailsUpdatedEvent());
        //Clean old Alarm Events
        AlarmEventDao alarmEventDao = new AlarmEventDao();
        // Runs after the property rewrite, so alarm events tied to properties just removed can be
        // recognised as invalid.
        alarmEventDao.deleteAllInvalid();
        //Clean notification alarms
        NotificationUtils.cancelAll(this);
        // Cancels every notification this app shows, including unread alarm pushes, before telling
        // the alarms view to refresh.
        mEventBus.post(new UpdateAlarmsViewEvent());
        mPropertyDetailsNotificationMutex.unlock();
    }

    /**
     * Both settings are stored on every call, so a later notification with a lower code can clear
     * the required flag.
     */
    @Override
    public void onAppVersionCodeNotification(AppVersionNotification appVersionNotification) {
        log.info("Received: AppVersionNotification");
        int lastAvailableVersionCode = appVersionNotification.getVersionCode();
        boolean updateRequired = VersionUtils.isUpdateRequired(lastAvailableVersionCode);

        mSettingsManager.setUpdateRequired(updateRequired);
        mSettingsManager.setUpdateVersionCode(lastAvailableVersionCode);
        // The sticky event is posted only when an update is required; no event announces that one
        // is no longer needed.
        if (updateRequired) {
            ApplicationUpdateRequiredEvent event = new ApplicationUpdateRequiredEvent(lastAvailableVersionCode);
            mEventBus.postSticky(event);
        }
    }

    /**
     * Posts the same sticky event as the ACTION_SESSION_EXPIRED click-action branch, so both
     * routes reach the same subscribers.
     */
    @Override
    public void onSessionExpiredNotification(SessionExpiredNotification message) {
        SessionExpiredEvent event = new SessionExpiredEvent();
        mEventBus.postSticky(event);
        log.info("Received: SessionExpiredNotification");
    }

    /**
     * Marks push delivery as working once the server confirms the handshake; nothing else happens.
     */
    @Override
    public void onFirebaseHandshakeNotification(FirebaseHandshakeNotification message) {
        mSettingsManager.setPushAvailable();
        log.info("Received: FirebaseHandshakeNotification");
    }

    /**
     * Method used for preparation of current token in bytes.
     *
     * @return bytes of current token without dashes, or simply empty byte array, if token is not available.
     */
    protected byte[] getTokenBytes() {
        // Dashes are stripped before encoding. When no token is stored, an empty array is returned
        // instead of null.
        if (mSettingsManager.getToken() == null) {
            return "".getBytes(StandardCharsets.UTF_8);
        } else {
            return mSettingsManager.getToken().replaceAll("-", "").getBytes(StandardCharsets.UTF_8);
        }
    }

    /**
     * Does nothing while the screen is on. Otherwise it takes two locks with a 10000 ms timeout
     * each, so both release themselves after ten seconds without an explicit release call.
     */
    public void wakeUpDevice() {

        PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();

        if (!isScreenOn) {
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MySolid:MyLock");
            // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquisition, and ON_AFTER_RELEASE keeps
            // it lit a little after the lock ends.
            wl.acquire(10000);
            PowerManager.WakeLock wl_cpu = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MySolid:MyCpuLock");
            // Keeps the CPU running for the same ten seconds so message handling can finish.
            wl_cpu.acquire(10000);
        }
    }

    /**
     * Retrofit callback of this class for a push-confirmation call; it only logs the result.
     */
    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            FirebaseCrashlytics.getInstance()
                    .log("Successfully confirmed read push!");
        } else {
            FirebaseCrashlytics.getInstance()
                    .log("Error during confirm push!");
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // Records the throwable in Crashlytics as well as the message text.
        FirebaseCrashlytics.getInstance()
                .log("Failed to confirm push! " + t.getMessage());
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    /**
     * The token is saved in SettingsManager on every path: authenticated success, non-200 reply,
     * network failure and unauthenticated.
     */
    private void sendRegistrationToServer(String refreshedToken) {
        if (mSessionService.isAuthenticated()) {
            // The device id is stored first, and the request reads it back from settings.
            final String deviceId = AndroidNameUtil.getDeviceId(this);
            mSettingsManager.setDeviceId(deviceId);

            FirebaseTokenUpdateRequest firebaseTokenUpdateRequest = new FirebaseTokenUpdateRequest();
            firebaseTokenUpdateRequest.setNewFirebaseToken(refreshedToken);
            firebaseTokenUpdateRequest.setDeviceId(mSettingsManager.getDeviceId());
            // Runs asynchronously; onNewToken returns before the server answers.
            Call<Void> call = mMySolidServiceApiInterface.updateFirebaseToken(firebaseTokenUpdateRequest);

            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // A non-200 reply is only logged differently; the token is stored either way.
                    if (response.code() != 200) {
                        FirebaseCrashlytics.getInstance().log("Default registrationToken:  " + refreshedToken);
                        mSettingsManager.setFirebaseToken(refreshedToken);
                    } else {
                        mSettingsManager.setFirebaseToken(refreshedToken);
                        FirebaseCrashlytics.getInstance().log("Successfully registered Firebase Token");
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // The token itself is logged so a failed upload can be traced.
                    FirebaseCrashlytics.getInstance().log("Failure send new token to server: " + t.getMessage() + " token: " + refreshedToken);
                    FirebaseCrashlytics.getInstance().recordException(t);
                    // Storing the token even on failure keeps the local value current; the server
                    // copy may then differ.
                    mSettingsManager.setFirebaseToken(refreshedToken);
                }
            });
        } else {
            // Without a session there is no server call; the token is only kept locally.
            mSettingsManager.setFirebaseToken(refreshedToken);
            log.debug("User is not authenticated and there is no need to refresh token.");
            FirebaseCrashlytics.getInstance().log("User is not authenticated and there is no need to refresh token.");
        }
    }


    /**
     * Reads title, body and click_action from the data payload; a missing key leaves that field
     * null. Priority is always PRIORITY_MAX.
     */
    private FirebaseNotification buildFirebaseNotification(RemoteMessage remoteMessage) {
        Log.d("TAG", "Message data payload: " + remoteMessage.getData());

        Map<String, String> dataPayload = remoteMessage.getData();
        String messageTitle = dataPayload.get("title");
        String messageBody = dataPayload.get("body");
        String messageAction = dataPayload.get("click_action");
        return FirebaseNotification.builder()
                .title(messageTitle)
                .body(messageBody)
                .action(messageAction)
                .notificationPriority(NotificationCompat.PRIORITY_MAX)
                .build();
    }


    /**
     * Example: eventBundleId "42" posts ConfirmAlarmEvent(42); a missing key falls back to "0" and
     * posts 0. A non-numeric value makes Long.parseLong throw before anything is shown.
     */
    private void alarmClickAction(FirebaseNotification notification, RemoteMessage message) {
        // The intent's action is the click_action string, which here is always
        // ACTION_SHOW_ACTIVE_ALARMS.
        Intent resultIntent = new Intent(notification.getAction());
        AlarmPushNotification alarmPushNotification = new AlarmPushNotification(this, notification, R.mipmap.ic_launcher);
        String eventBundleId = Optional.ofNullable(message.getData().get("eventBundleId"))
                .orElseGet(() -> "0");

        ConfirmAlarmEvent confirmAlarmEvent = new ConfirmAlarmEvent(Long.parseLong(eventBundleId));
        mEventBus.post(confirmAlarmEvent);

        // While amber mode is active, the alarm is shown silently, without vibration or sound.
        if (mAmberStateManager.isAmberActive()) {
            alarmPushNotification.setVibrateEnabled(false);
            alarmPushNotification.setSoundEnabled(false);
        }
        // The intent is set before show so the notification opens the active-alarms action.
        alarmPushNotification.setResultIntent(resultIntent);
        alarmPushNotification.show();
        // Posted after showing, so the alarms view refreshes once the new alarm is visible.
        mEventBus.post(new UpdateAlarmsViewEvent());
        FirebaseCrashlytics.getInstance()
                .log("Received: AlarmPushNotification, id message: " + message.getMessageId());
    }

    /**
     * Shows the notification and then posts a sticky SessionExpiredEvent, so screens created
     * afterwards still see the expiry.
     */
    private void sessionExpiredAction(FirebaseNotification notification, RemoteMessage message) {
        Intent resultIntent = new Intent(notification.getAction());
        SessionExpiredPushNotification sessionExpiredPushNotification = new SessionExpiredPushNotification(this, notification, R.mipmap.ic_launcher);
        sessionExpiredPushNotification.setResultIntent(resultIntent);
        sessionExpiredPushNotification.show();
        SessionExpiredEvent expiredEvent = new SessionExpiredEvent();
        mEventBus.postSticky(expiredEvent);

        FirebaseCrashlytics.getInstance()
                .log("Received: SessionExpiredNotification, id message: " + message.getMessageId());
    }

    /**
     * Notifies the relay screen through a local broadcast carrying the body under RELAY_MESSAGE,
     * then shows a notification and posts RearmingPropertyEvent.
     */
    private void reloadRelayAction(FirebaseNotification notification) {
        String message = notification.getBody();
        Intent intent = new Intent("pl.rennovel.msc.android.features.main.actions.relays.ReloadRelay");
        intent.putExtra("RELAY_MESSAGE", message);
        // A local broadcast reaches only receivers in this app process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        new RelayPushNotification(this, notification, R.mipmap.ic_launcher).show();
        mEventBus.post(new RearmingPropertyEvent());
        FirebaseCrashlytics.getInstance()
                .log("Received: RelayNotification");
    }

    /**
     * Only shows the notification and logs it; no event is posted and no intent is set.
     */
    private void watchNotificationAction(FirebaseNotification notification) {
        new WatchPushNotification(this, notification, R.mipmap.ic_launcher).show();
        FirebaseCrashlytics.getInstance()
                .log("Received: WatchNotification");
    }
}
