/*
 * Runs the settings screen. On initialization it pushes the stored amber durations, the version
 * text and the location-sharing flag into the SettingsView. As the user edits the controls, it
 * writes the new values back through SettingsManager and LocationManagerFacade. Amber durations
 * are whole minutes on the view side and Joda Durations in storage. Turning on location sharing is
 * checked first against the location provider and then against runtime permissions;
 * onLocationPermissionsGranted finishes the permission path once the view reports a grant. Access
 * to the screen itself can be guarded by a PIN through SecureViewUtils.
 */
package pl.rennovel.msc.android.features.main.settings;

import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.Duration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.features.shared.EventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.LocationManagerFacade;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;

public class SettingsPresenter extends EventAwareBasePresenter<SettingsView> {
    private static final Logger log = LoggerFactory.getLogger(SettingsPresenter.class);

    private final SettingsManager mSettingsManager;
    private final LocationManagerFacade mLocationManagerFacade;
    private final SecureViewUtils mSecureViewUtils;

    @Inject
    public SettingsPresenter(EventBus eventBus, SettingsManager settingsManager, LocationManagerFacade locationManagerFacade, SecureViewUtils secureViewUtils) {
        super(eventBus);
        mSettingsManager = settingsManager;
        mLocationManagerFacade = locationManagerFacade;
        mSecureViewUtils= secureViewUtils;
    }

    /**
     * Does nothing when no view is attached, so it only has an effect after the view is attached.
     */
    public void doInitialize() {
        if (isViewAttached()) {
            // Both amber seek bars get a range of 1 to 10 minutes before their values are set.
            getView().setPrimaryAmberDurationRange(1, 10);
            getView().setSecondaryAmberDurationRange(1, 10);
            Duration amberPrimaryDuration = mSettingsManager.getAmberPrimaryDuration();
            Duration amberSecondaryDuration = mSettingsManager.getAmberSecondaryDuration();
            // getStandardMinutes truncates, so a stored duration of 90 seconds is shown as 1
            // minute.
            int primaryAmberMinutes = (int) amberPrimaryDuration.getStandardMinutes();
            int secondaryAmberMinutes = (int) amberSecondaryDuration.getStandardMinutes();
            getView().setPrimaryAmberDuration(primaryAmberMinutes);
            getView().setSecondaryAmberDuration(secondaryAmberMinutes);
            getView().setVersionName("3.3.4 (1875)");
            boolean sendAlarmWithLocation = mLocationManagerFacade.isSendAlarmWithLocation();
            // Writes the flag it just read back through the facade, then mirrors it on the switch.
            mLocationManagerFacade.setSendAlarmWithLocation(sendAlarmWithLocation);
            getView().setEnableGpsValue(sendAlarmWithLocation);

        }
    }

    /**
     * Passes the VIEW_SETTINGS action to SecureViewUtils, which decides whether access is allowed
     * and reports the result through afterCheckAccessToView.
     */
    public void showDialogIfSecured(FragmentActivity activity,
                                    ProgressDialog progressDialog,
                                    SecureViewPinInputListener.AfterCheckAccessToView afterCheckAccessToView) {
        mSecureViewUtils.goToViewIfAllowed(PinSecuredActionsEnumV1.VIEW_SETTINGS, activity, progressDialog, afterCheckAccessToView);
    }

    public void onPrimaryAmberMinutesChanged(int minutes) {
        // Converts the seek-bar minutes to a Duration; for example, 5 is stored as a five-minute
        // primary amber duration.
        mSettingsManager.setAmberAlarmPrimaryDuration(Duration.standardMinutes(minutes));
        log.debug("Saved Primary Amber Duration: {} minutes", minutes);
    }

    public void onSecondaryAmberMinutesChanged(int minutes) {
        mSettingsManager.setAmberAlarmSecondaryDuration(Duration.standardMinutes(minutes));
        log.debug("Saved Secondary Amber Duration: {} minutes", minutes);
    }

    /**
     * Turning the switch on takes one of three paths. If the provider is off, the enable-GPS
     * dialog is shown. If the provider is on but permissions are missing, the switch is reset and
     * permissions are requested. Otherwise true is saved. Turning the switch off always saves
     * false.
     */
    public void onSendLocationWithAlarmChange(Boolean checked) {
        if(checked) {
            if(!mLocationManagerFacade.isProviderEnabled())
                getView().showEnableGpsDialog(enable -> {
                    if (!enable) {
                        if (isViewAttached()) {
                            getView().setEnableGpsValue(false);
                            mLocationManagerFacade.setSendAlarmWithLocation(false);
                        }
                    }
                });
            else {
                if (!mLocationManagerFacade.arePermissionsGranted()) {
                    // The switch stays off and false stays stored until a grant arrives through
                    // onLocationPermissionsGranted.
                    getView().setEnableGpsValue(false);
                    mLocationManagerFacade.setSendAlarmWithLocation(false);
                    getView().requestLocationPermissions();
                } else {
                    mLocationManagerFacade.setSendAlarmWithLocation(true);
                }
            }
        } else {
            mLocationManagerFacade.setSendAlarmWithLocation(false);
        }
    }

    /**
     * Completes the permission path: stores true and checks the switch that was reset when
     * permissions were requested.
     */
    public void onLocationPermissionsGranted() {
        mLocationManagerFacade.setSendAlarmWithLocation(true);
        getView().setEnableGpsValue(true);
    }

    public void doShowPinSettings() {
        if (isViewAttached()) getView().showPinSettings();
    }

    /**
     * Returns the stored session-expired ringtone as a string. SoundsListFragment reads it to
     * preselect the ringtone in the picker and checks it for null first.
     */
    public String getSessionExpiredRingtone() {
        return this.mSettingsManager.getSessionExpiredRingtone();
    }
}
