/*
 * Supplies a readable name and the OS release of the current device.
 */
package pl.rennovel.msc.android.features.shared;

public interface DeviceDetailsService {

    String getCurrentDeviceName();

    String getCurrentDeviceOsVersion();

}
