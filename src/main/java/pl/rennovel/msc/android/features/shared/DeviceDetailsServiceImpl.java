/*
 * Answers device details from the Android platform: the OS release string comes from Build, and a
 * readable device name is looked up through the AndroidDeviceNames library, falling back to a
 * label built from the model.
 */
package pl.rennovel.msc.android.features.shared;

import android.app.Application;
import android.os.Build;

import com.github.tslamic.dn.AndroidDeviceNames;
import com.github.tslamic.dn.DeviceNames;

import java.util.Locale;

public class DeviceDetailsServiceImpl implements DeviceDetailsService {

    /**
     * Computed once at class load using the default locale; model X1 gives "UNKNOWN (X1)".
     */
    public static final String UNKNOWN_DEVICE = String.format(Locale.getDefault(), "UNKNOWN (%s)", Build.MODEL);

    protected final Application mApplication;
    private final DeviceNames mDeviceNames;

    public DeviceDetailsServiceImpl(Application application) {
        mApplication = application;
        mDeviceNames = AndroidDeviceNames.deviceNames(mApplication);
    }

    @Override
    public String getCurrentDeviceName() {
        // The argument is the fallback returned when the library has no name for this device.
        return mDeviceNames.currentDeviceName(UNKNOWN_DEVICE);
    }

    @Override
    public String getCurrentDeviceOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
