/*
 * Backs the signed-in session with the settings manager: a user counts as signed in while both an
 * email and a token are stored there. Signing out removes those credentials and the record of the
 * last Firebase token the server accepted. It then deletes the alarm events, property details and
 * relay changes stored on the device. updateFirebaseTokenIfNeeded compares the current Firebase
 * token against that record and against a send in progress, and posts it asynchronously through
 * the API interface only when it is new. The record is written only after a successful response.
 */
package pl.rennovel.msc.android.features.shared.user;

import com.github.dmstocking.optional.java.util.Optional;
import com.google.common.base.Strings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.data.dao.AlarmEventDao;
import pl.rennovel.msc.android.data.dao.PropertyDetailsDao;
import pl.rennovel.msc.android.data.entity.RelayChangeEntity;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NotificationService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.lib.features.core.firebase.token.FirebaseTokenUpdateRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionServiceImpl implements SessionService {
    private static final Logger log = LoggerFactory.getLogger(SessionServiceImpl.class);

    /**
     * Preference with the Firebase token that the server has for the current session.
     */
    static final String SENT_FIREBASE_TOKEN_KEY = "Session/SentFirebaseToken";

    private final SettingsManager mSettingsManager;
    private final MySolidServiceApiInterface mMySolidServiceApiInterface;

    /**
     * Token of the request in flight, or null. It keeps a second call from posting the same token
     * before the first one is answered, and is cleared by both callbacks and by clearSession.
     */
    private String mFirebaseTokenBeingSent;

    public SessionServiceImpl(SettingsManager settingsManager, NotificationService notificationService,
                              MySolidServiceApiInterface mySolidServiceApiInterface) {
        mSettingsManager = settingsManager;
        mMySolidServiceApiInterface = mySolidServiceApiInterface;
    }

    @Override
    public boolean isAuthenticated() {
        return mSettingsManager.hasEmail() && mSettingsManager.hasToken();
    }

    @Override
    public void clearSession() {
        log.debug("Clearing session of {}", mSettingsManager.getEmail());
        mSettingsManager.removeToken();
        mSettingsManager.removeEmail();
        // Dropping the record of the sent token makes the next signed-in session post the token
        // again, even if it has not changed.
        mSettingsManager.getSharedPreferences().edit().remove(SENT_FIREBASE_TOKEN_KEY).apply();
        mFirebaseTokenBeingSent = null;

        // The signed-out user's data kept on this device
        new AlarmEventDao().deleteAll();
        new PropertyDetailsDao().deleteAll();
        RelayChangeEntity.deleteAll(RelayChangeEntity.class);
        // the notifications stay: the session-expired one tells the user why the session ended
    }

    @Override
    public void updateFirebaseTokenIfNeeded() {
        if (!isAuthenticated()) {
            log.debug("Not signed in, the Firebase token is not sent.");
            return;
        }

        Optional<String> firebaseToken = mSettingsManager.getFirebaseToken();
        if (!firebaseToken.isPresent() || Strings.isNullOrEmpty(firebaseToken.get())) {
            log.debug("No Firebase token yet.");
            return;
        }

        final String token = firebaseToken.get();
        String sentToken = mSettingsManager.getSharedPreferences().getString(SENT_FIREBASE_TOKEN_KEY, null);
        // Example: record "A" and current "A" means nothing to do; current "B" with "B" already in
        // flight also returns here; current "B" with no record goes on to be sent.
        if (token.equals(sentToken) || token.equals(mFirebaseTokenBeingSent)) {
            return;
        }

        FirebaseTokenUpdateRequest request = new FirebaseTokenUpdateRequest();
        request.setDeviceId(mSettingsManager.getDeviceId());
        request.setNewFirebaseToken(token);
        if (request.invalid()) {
            log.debug("No device id, the Firebase token is not sent.");
            return;
        }

        // Set before enqueueing, so a call made while this request is pending stops at the
        // equality check above.
        mFirebaseTokenBeingSent = token;
        mMySolidServiceApiInterface.updateFirebaseToken(request).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                mFirebaseTokenBeingSent = null;
                // The token is recorded only if the user is still signed in when the answer
                // arrives, so a sign-out during the request leaves no sent-token record for the
                // next session.
                if (response.isSuccessful() && isAuthenticated()) {
                    mSettingsManager.getSharedPreferences().edit().putString(SENT_FIREBASE_TOKEN_KEY, token).apply();
                    log.debug("Firebase token updated on the server.");
                } else {
                    log.warn("Firebase token not updated, response code {}", response.code());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // No record is written on failure, so the next call sends the same token again.
                mFirebaseTokenBeingSent = null;
                log.warn("Firebase token not updated: {}", t.getMessage());
            }
        });
    }

    @Override
    public UserDetails getUserDetails() {
        return new UserDetails(mSettingsManager.getEmail());
    }
}
