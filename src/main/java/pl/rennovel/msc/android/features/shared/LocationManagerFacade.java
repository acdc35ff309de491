/*
 * Collects location fixes from the GPS and network providers and keeps one best recent fix to send
 * with alarms. init subscribes this listener to each provider whose hardware feature exists, but
 * only when the sending setting is on and location is available. Fixes then flow into
 * onLocationChanged, which replaces the stored fix by an accuracy-or-age rule.
 * setSendAlarmWithLocation persists the setting and starts or stops updates. getLocation returns
 * the last kept fix, which stays set even after updates stop.
 */
package pl.rennovel.msc.android.features.shared;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.github.dmstocking.optional.java.util.Optional;

import java.util.HashMap;
import java.util.Map;

import pl.rennovel.msc.android.features.shared.settings.SettingsManager;

/**
 * Location providers manager. Requests location updates from the GPS and
 * network providers and keeps the best recent location.
 * <p>
 * Requirements:
 * - location services turned on
 * - location permissions granted (or Android SDK < 23)
 * - location provider feature available
 * - sending location with alarm enabled in settings
 */

public class LocationManagerFacade implements LocationListener {

    private final LocationManager locationManager;
    private final Context context;
    private final SettingsManager settingsManager;

    /**
     * Maps each provider name to the PackageManager feature that must exist before that provider
     * is queried or subscribed; its keys are the only providers this class uses.
     */
    private static final Map<String, String> LOCATION_PROVIDER_FEATURE_MAP = new HashMap<>();
    /**
     * Passed to requestLocationUpdates as the minimum distance in meters and the minimum time in
     * milliseconds between updates.
     */
    private static final float MIN_DISTANCE_INTERVAL = 15f;
    private static final long MIN_UPDATE_INTERVAL = 10000; //10seconds
    //    A location newer than the last one by more than this value always replaces it.
    private static final long EXPIRATION_TIME = 300000; //5 minutes
    /**
     * Meters of slack: a new fix up to 50 m less accurate than the kept one still replaces it.
     */
    private static final float ACCURACY_MARGIN = 50;

    /**
     * Empty until the first non-null fix arrives and never emptied afterwards.
     */
    private Optional<Location> lastKnownLocation = Optional.empty();

    static {
        LOCATION_PROVIDER_FEATURE_MAP.put(LocationManager.GPS_PROVIDER, PackageManager.FEATURE_LOCATION_GPS);
        LOCATION_PROVIDER_FEATURE_MAP.put(LocationManager.NETWORK_PROVIDER, PackageManager.FEATURE_LOCATION_NETWORK);
    }


    public LocationManagerFacade(Context context, SettingsManager settingsManager) {
        this.settingsManager = settingsManager;
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void init() {
        // Nothing is requested unless isSendAlarmWithLocation holds, so a missing permission or a
        // disabled setting leaves the facade silent.
        if (isSendAlarmWithLocation()) {
            for (String locationProvider : LOCATION_PROVIDER_FEATURE_MAP.keySet()) {
                if (hasSystemFeature(locationProvider)) {
                    // Without a Looper argument, callbacks are delivered on the calling thread's
                    // Looper, so init must run on a thread that has one, such as the main thread.
                    locationManager.requestLocationUpdates(locationProvider,
                            MIN_UPDATE_INTERVAL, MIN_DISTANCE_INTERVAL, this);
                }
            }
        }
    }

    private boolean hasSystemFeature(String locationProvider) {
        // Only keys of LOCATION_PROVIDER_FEATURE_MAP give a feature name here.
        return context.getPackageManager()
                .hasSystemFeature(LOCATION_PROVIDER_FEATURE_MAP.get(locationProvider));
    }

    public Optional<Location> getLocation() {
        return lastKnownLocation;
    }

    public boolean isSendAlarmWithLocation() {
        // True when the setting is on, a provider is enabled, and either both location permissions
        // are granted on API 23+ or the device runs below API 23.
        return canRetrieveLocationOnANewSdk() || canRetrieveLocationOnAnOldSdk();
    }

    public void setSendAlarmWithLocation(boolean sendingEnabled) {
        // Only a change from off to on calls init, and only a change from on to off removes
        // updates; a repeated value just rewrites the setting.
        if (sendingEnabled && !isSendAlarmWithLocationInSharedPrefEnabled()) {
            settingsManager.setSendLocationWithAlarm(true);
            // init runs after the setting is saved because its gate reads that setting.
            init();
        } else if (!sendingEnabled && isSendAlarmWithLocationInSharedPrefEnabled()) {
            // Turn off location receiving.
            locationManager.removeUpdates(this);
            settingsManager.setSendLocationWithAlarm(false);
        } else {
            settingsManager.setSendLocationWithAlarm(sendingEnabled);
        }
    }

    private boolean canRetrieveLocationOnANewSdk() {
        return arePermissionsGranted() && isProviderEnabled() && isSendAlarmWithLocationInSharedPrefEnabled();
    }

    private boolean canRetrieveLocationOnAnOldSdk() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M && isProviderEnabled() && isSendAlarmWithLocationInSharedPrefEnabled();
    }

    private boolean isSendAlarmWithLocationInSharedPrefEnabled() {
        return settingsManager.getSendLocationWithAlarm() == Boolean.TRUE;
    }

    public boolean isProviderEnabled() {
        for (String locationProvider : LOCATION_PROVIDER_FEATURE_MAP.keySet()) {
            // Returns true as soon as one provider both exists on the device and is switched on.
            if (hasSystemFeature(locationProvider) && locationManager.isProviderEnabled(locationProvider)) {
                return true;
            }
        }
        return false;
    }

    public boolean arePermissionsGranted() {
        // Returns false below API 23, which is why canRetrieveLocationOnAnOldSdk covers that case
        // separately; fine and coarse must both be granted.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Null fixes are ignored, and the first non-null fix is always kept.
        if (location != null) {
            if (lastKnownLocation.isPresent()) {
                if (isNewLocationMorePrecise(location)) {
                    lastKnownLocation = Optional.of(location);
                }
            } else {
                lastKnownLocation = Optional.of(location);
            }
        }
    }

    // Accuracy is a radius in meters, so a smaller value means a more precise location.
    private boolean isNewLocationMorePrecise(Location location) {
        // With a kept fix of 20 m, a 60 m fix replaces it (60 <= 70). An 80 m fix does not, unless
        // its timestamp is more than 5 minutes later.
        return location.getAccuracy() <= (lastKnownLocation.get().getAccuracy() + ACCURACY_MARGIN)
                || (location.getTime() > (lastKnownLocation.get().getTime() + EXPIRATION_TIME));
    }

    /**
     * Provider status changes are ignored; isProviderEnabled queries the system directly when
     * needed.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
