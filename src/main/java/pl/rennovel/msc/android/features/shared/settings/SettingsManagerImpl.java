/*
 * Stores user and app settings in two places. Most values live in SharedPreferences under fixed
 * string keys, while amber alarm durations, the PIN flags for report and cancel actions and the
 * selected property id go through SettingsDao, backed by SettingsEntity rows. The constructor runs
 * initDefaults, which seeds a SettingsEntity and a few preference values only when no
 * SettingsEntity row exists yet; clear empties both stores and reseeds them the same way. Writes
 * use apply, so a value set here reads back at once from memory while the disk write completes
 * later.
 */
package pl.rennovel.msc.android.features.shared.settings;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.github.dmstocking.optional.java.util.Optional;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import pl.rennovel.msc.android.config.Config;
import pl.rennovel.msc.android.data.dao.SettingsDao;
import pl.rennovel.msc.android.data.entity.SettingsEntity;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionDtoV1;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;

public class SettingsManagerImpl implements SettingsManager, SettingsInitializer {

    private final SharedPreferences mSharedPreferences;
    /**
     * Set only in the constructor and read by every DAO-backed getter and setter.
     */
    private SettingsDao mSettingsDao;

    public SettingsManagerImpl(final SharedPreferences preferences, SettingsDao settingsDao) {
        mSharedPreferences = preferences;
        mSettingsDao = settingsDao;

        // Runs before any DAO-backed getter can be called, so a fresh install already has a
        // SettingsEntity row holding the Config.Default values.
        initDefaults();
    }

    @Override
    public String getEmail() {
        return getSharedPreferences().getString("usermail", null);
    }

    @Override
    public void setEmail(final String email) {
        getSharedPreferences().edit().putString("usermail", email).apply();
    }

    @Override
    public String getToken() {
        return getSharedPreferences().getString("accesstoken", null);
    }

    @Override
    public void setToken(final String token) {
        getSharedPreferences().edit().putString("accesstoken", token).apply();
    }

    @Override
    public String getDeviceId() {
        return getSharedPreferences().getString("user/device_id", null);
    }

    @Override
    public void setDeviceId(final String deviceId) {
        getSharedPreferences().edit().putString("user/device_id", deviceId).apply();
    }

    @Override
    public void removeDeviceId() {
        getSharedPreferences().edit().remove("user/device_id").apply();
    }

    @Override
    public boolean hasDeviceId() {
        // Checks only that the key exists, so a stored empty string still counts as present,
        // unlike hasEmail and hasToken.
        return getSharedPreferences().contains("user/device_id");
    }

    @Override
    public boolean hasEmail() {
        final SharedPreferences preferences = getSharedPreferences();

        // Requires both the key and a non-empty value, so an empty string stored by setEmail makes
        // this false.
        return preferences.contains("usermail")
                && !TextUtils.isEmpty(preferences.getString("usermail", null));
    }

    @Override
    public boolean hasToken() {
        final SharedPreferences preferences = getSharedPreferences();

        // Same rule as hasEmail: a stored empty token string reports false.
        return getSharedPreferences().contains("accesstoken")
                && !TextUtils.isEmpty(preferences.getString("accesstoken", null));
    }

    @Override
    public void removeEmail() {
        getSharedPreferences().edit().remove("usermail").apply();
    }

    @Override
    public void removeToken() {
        getSharedPreferences().edit().remove("accesstoken").apply();
    }

    @Override
    public Duration getAmberPrimaryDuration() {
        // The DAO keeps plain milliseconds; for example, a stored 30000 becomes a 30-second
        // Duration.
        return Duration.millis(mSettingsDao.findAmberPrimaryDurationInMillis());
    }

    @Override
    public void setAmberAlarmPrimaryDuration(Duration duration) {
        // Saves only the millisecond count; duration must be non-null because getMillis is called
        // on it.
        mSettingsDao.saveAmberPrimaryDurationInMillis(duration.getMillis());
    }

    @Override
    public Duration getAmberSecondaryDuration() {
        return Duration.millis(mSettingsDao.findAmberSecondaryDurationInMillis());
    }

    @Override
    public void setAmberAlarmSecondaryDuration(Duration duration) {
        mSettingsDao.saveAmberSecondaryDurationInMillis(duration.getMillis());
    }

    @Override
    public boolean isReportActionPinEnabled() {
        return mSettingsDao.isReportActionPinEnabled();
    }

    @Override
    public void setReportActionPinEnabled(boolean enabled) {
        mSettingsDao.saveReportActionPinEnabled(enabled);
    }

    @Override
    public boolean isCancelActionPinEnabled() {
        return mSettingsDao.isCancelActionPinEnabled();
    }

    @Override
    public void setCancelActionPinEnabled(boolean enabled) {
        mSettingsDao.saveCancelActionPinEnabled(enabled);
    }

    @Override
    public long getSelectedPropertyId() {
        return mSettingsDao.findSelectedPropertyId();
    }

    @Override
    public void setSelectedPropertyId(long propertyId) {
        mSettingsDao.saveSelectedPropertyId(propertyId);
    }

    @Override
    public DateTime getTokenExpiration() {
        // -1 marks a missing value, and in that case the current time is returned, so the token
        // reads as expiring at the moment of the call.
        final long expireTimeMillis = getSharedPreferences().getLong("accesstokenexpiration", -1);

        if (expireTimeMillis == -1) {
            return DateTime.now();
        } else {
            return new DateTime(expireTimeMillis);
        }

    }

    @Override
    public void setTokenExpiration(DateTime expirationDate) {
        getSharedPreferences().edit().putLong("accesstokenexpiration", expirationDate.getMillis()).apply();
    }

    @Override
    public void removeUpdateRequired() {
        getSharedPreferences().edit().remove("updateRequired").apply();
    }

    @Override
    public boolean isUpdateRequired() {
        // Defaults to false when the key is absent, which is also the state initDefaults leaves
        // after removing it.
        return getSharedPreferences().getBoolean("updateRequired", false);
    }

    @Override
    public void setUpdateRequired(boolean updateRequired) {
        getSharedPreferences().edit().putBoolean("updateRequired", updateRequired).apply();
    }

    @Override
    public int getUpdateVersionCode() {
        // 0 when no version code has been stored.
        return getSharedPreferences().getInt("updateVersionCode", 0);
    }

    @Override
    public void setUpdateVersionCode(int vc) {
        getSharedPreferences().edit().putInt("updateVersionCode", vc).apply();
    }

    @Override
    public void removeUpdateVersionCode() {
        getSharedPreferences().edit().remove("updateVersionCode").apply();
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return mSharedPreferences;
    }

    @Override
    public void clear() {
        // Empties every preference key, including token, email, Firebase token and the PIN view
        // flags.
        getSharedPreferences().edit().clear().apply();

        // All SettingsEntity rows must be gone before initDefaults runs, because it only seeds
        // when the row count is zero; otherwise nothing would be restored.
        SettingsEntity.deleteAll(SettingsEntity.class);

        // Runs after the preferences are cleared, so the max attempts value of 2 it writes is not
        // wiped again.
        initDefaults();
    }

    @Override
    public void setPushAvailable() {
        getSharedPreferences().edit().putBoolean("pushavailable", true).apply();
    }

    @Override
    public boolean isPushAvailable() {
        return getSharedPreferences().getBoolean("pushavailable", false);
    }

    @Override
    public void setPushMessageNotAvailableShowed() {
        getSharedPreferences().edit().putBoolean("pushmessagenotavailableshowed", true).apply();
    }

    @Override
    public boolean getPushMessageNotAvailableShowed() {
        return getSharedPreferences().getBoolean("pushmessagenotavailableshowed", false);
    }

    @Override
    public void setMaxIncorrectAttemptsCount(int count) {
        // Read back by getMaxPinIncorrectAttemptsCount; initDefaults sets it to 2, and a missing
        // key reads as 0.
        getSharedPreferences().edit().putInt("Config/MaxIncorrectAttemptsCount", count).apply();
    }

    @Override
    public int getMaxPinIncorrectAttemptsCount() {
        return getSharedPreferences().getInt("Config/MaxIncorrectAttemptsCount", 0);
    }

    @Override
    public void setIncorrectAttemptsCount(int count) {
        getSharedPreferences().edit().putInt("Config/IncorrectAttemptsCount", count).apply();
    }

    @Override
    public int getIncorrectAttemptsCount() {
        // 0 when absent; nothing in this class resets it except clear.
        return getSharedPreferences().getInt("Config/IncorrectAttemptsCount", 0);
    }

    @Override
    public void setSendLocationWithAlarm(Boolean value) {
        // value is unboxed for putBoolean, so passing null throws NullPointerException.
        getSharedPreferences().edit().putBoolean("Config/SendLocationWithAlarm", value).apply();
    }

    @Override
    public Boolean getSendLocationWithAlarm() {
        return getSharedPreferences().getBoolean("Config/SendLocationWithAlarm", false);
    }

    @Override
    public void setActualServer(String value) {
        getSharedPreferences().edit().putString("server_lang", value).apply();
    }

    @Override
    public String getActualServer() {
        return getSharedPreferences().getString("server_lang", null);
    }

    @Override
    public Boolean hasActualServer() {
        // True once setActualServer has stored any value, even an empty string.
        return getSharedPreferences().contains("server_lang");
    }

    @Override
    public void removeActualServer() {
        getSharedPreferences().edit().remove("server_lang").apply();
    }

    @Override
    public void setFirebaseToken(String token) {
        getSharedPreferences().edit().putString("Config/FirebaseToken", token).apply();
    }

    @Override
    public void removeFirebaseToken() {
        getSharedPreferences().edit().remove("Config/FirebaseToken").apply();
    }

    @Override
    public Optional<String> getFirebaseToken() {
        // An absent key gives null, which Optional.ofNullable turns into an empty Optional.
        return Optional.ofNullable(getSharedPreferences().getString("Config/FirebaseToken", null));
    }

    @Override
    public Boolean isViewBlocked(final PinSecuredActionsEnumV1 actionEnum) {
        // The preference key is the enum constant's name, so these flags share a namespace with
        // the other keys and are removed by clear; an unset action reads false.
        return getSharedPreferences().getBoolean(actionEnum.name(), false);
    }

    @Override
    public void setViewBlocked(final PinSecuredActionDtoV1 action) {
        // Actions without an enum value are skipped, leaving any stored flag unchanged.
        if (action.getPinSecuredActionsEnum() != null)
            getSharedPreferences().edit().putBoolean(action.getPinSecuredActionsEnum().name(), action.getPinSecured()).apply();
    }

    @Override
    public String getSessionExpiredRingtone() {
        return getSharedPreferences().getString("session_expired_ringtone", null);
    }
    @Override
    public Boolean isPinInputDisplay() {
        return getSharedPreferences().getBoolean("pinDialogShown", false);
    }

    @Override
    public void setPinInputDialogDisplay(Boolean display) {
        // display is unboxed, so null throws NullPointerException.
        getSharedPreferences().edit().putBoolean("pinDialogShown", display).apply();
    }

    @Override
    public void setSessionExpiredRingtone(String ringtoneUri) {
        getSharedPreferences().edit().putString("session_expired_ringtone", ringtoneUri).apply();
    }

    @Override
    public void initDefaults() {

        // Seeds only when no SettingsEntity row exists, so the preference defaults below are
        // written on first run or after clear, not after other preference changes.
        if (!isInitialized()) {

            SettingsEntity entity = new SettingsEntity();
            entity.setCancelActionPinEnabled(Config.Default.CANCEL_ACTION_PIN_ENABLED);
            entity.setReportActionPinEnabled(Config.Default.REPORT_ACTION_PIN_ENABLED);
            entity.setAmberPrimaryDurationInMillis(Config.Default.AMBER_FIRST_DURATION.getMillis());
            entity.setAmberSecondaryDurationInMillis(Config.Default.AMBER_SECOND_DURATION.getMillis());
            // The row is saved before the preference writes; once it is saved, isInitialized is
            // true and later calls skip seeding.
            entity.save();

            // Seeds the limit read by getMaxPinIncorrectAttemptsCount with 2.
            setMaxIncorrectAttemptsCount(2);

            // Clears any update flag and version code, so the matching getters report false and 0.
            removeUpdateRequired();
            removeUpdateVersionCode();

        }
    }

    public boolean isInitialized() {
        // Counts all SettingsEntity rows; any positive count, even from several rows, counts as
        // initialized.
        return SettingsEntity.count(SettingsEntity.class) > 0;
    }

}
