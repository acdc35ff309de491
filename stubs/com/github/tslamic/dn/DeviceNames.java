// Stand-in for com.github.tslamic:dn (not served here): gives the readable name of this device.
package com.github.tslamic.dn;

public interface DeviceNames {
    /** The device's readable name, or fallback when the device is unknown. */
    String currentDeviceName(String fallback);
}
