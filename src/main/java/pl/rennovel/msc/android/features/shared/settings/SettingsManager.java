/*
 * Declares the app's settings store: login email and access token, device id, update flags, push
 * flags, amber alarm durations, PIN-related flags and attempt counts, the chosen server and the
 * Firebase token. Most values come in get, set, has and remove groups. getSharedPreferences
 * exposes the underlying preferences so callers can read keys the interface does not cover.
 */
package pl.rennovel.msc.android.features.shared.settings;

import android.content.SharedPreferences;

import com.github.dmstocking.optional.java.util.Optional;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionDtoV1;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;

public interface SettingsManager {

    // ************   email   ****************

    String getEmail();

    void setEmail(final String email);

    boolean hasEmail();

    void removeEmail();

    // ************   token   ****************

    String getToken();

    void setToken(final String token);

    boolean hasToken();

    void removeToken();

    /**
     * SettingsManagerImpl reports an unset expiration as the current time rather than null.
     */
    DateTime getTokenExpiration();

    void setTokenExpiration(DateTime expirationDate);

    // ***********   deviceId   ***************

    String getDeviceId();

    void setDeviceId(final String deviceId);

    void removeDeviceId();

    boolean hasDeviceId();

    // ********* update required **************

    void removeUpdateRequired();

    /**
     * SettingsManagerImpl reports false until a value has been stored.
     */
    boolean isUpdateRequired();

    void setUpdateRequired(boolean updateRequired);

    int getUpdateVersionCode();

    void setUpdateVersionCode(int vc);

    void removeUpdateVersionCode();

    // ********** preferences **************
    SharedPreferences getSharedPreferences();

    /**
     * SettingsManagerImpl wipes every stored value here and then writes its defaults again.
     */
    void clear();

    void setPushAvailable();

    void setPushMessageNotAvailableShowed();

    Duration getAmberPrimaryDuration();

    void setAmberAlarmPrimaryDuration(Duration duration);

    Duration getAmberSecondaryDuration();

    void setAmberAlarmSecondaryDuration(Duration duration);

    boolean isReportActionPinEnabled();

    void setReportActionPinEnabled(boolean enabled);

    boolean isCancelActionPinEnabled();

    void setCancelActionPinEnabled(boolean enabled);

    long getSelectedPropertyId();

    void setSelectedPropertyId(long propertyId);

    boolean isPushAvailable();

    boolean getPushMessageNotAvailableShowed();

    /**
     * Looked up by the enum constant; SettingsManagerImpl answers false for an action that was
     * never stored.
     */
    Boolean isViewBlocked(final PinSecuredActionsEnumV1 actionEnum);

    void setViewBlocked(final PinSecuredActionDtoV1 action);

    void setSessionExpiredRingtone(String ringtoneUri);

    void setMaxIncorrectAttemptsCount(int count);

    int getMaxPinIncorrectAttemptsCount();

    void setIncorrectAttemptsCount(int count);

    int getIncorrectAttemptsCount();

    void setSendLocationWithAlarm(Boolean value);

    Boolean getSendLocationWithAlarm();

    void setActualServer(String value);

    String getActualServer();

    Boolean hasActualServer();

    void removeActualServer();

    void setFirebaseToken(String token);

    void removeFirebaseToken();
    /**
     * Empty when no Firebase token has been stored, instead of returning null.
     */
    Optional<String> getFirebaseToken();

    String getSessionExpiredRingtone();

    Boolean isPinInputDisplay();

    void setPinInputDialogDisplay(Boolean display);


}
