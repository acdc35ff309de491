// Stand-in for com.github.tslamic:dn (not served here). The library looks the device up in its table of
// marketing names; this stand-in has no table and makes the name from android.os.Build: "Manufacturer Model"
// (the manufacturer only once when the model already starts with it), or the caller's fallback when the model
// is empty or "unknown".
package com.github.tslamic.dn;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public final class AndroidDeviceNames {

    private AndroidDeviceNames() {
    }

    public static DeviceNames deviceNames(Context context) {
        return fallback -> name(Build.MANUFACTURER, Build.MODEL, fallback);
    }

    /**
     * For example, "xyz" and "A1" give "Xyz A1", and "xyz" and "XYZ A1" give "XYZ A1".
     */
    private static String name(String manufacturer, String model, String fallback) {
        if (isUnknown(model)) {
            return fallback;
        }
        model = model.trim();
        if (isUnknown(manufacturer)
                || model.toLowerCase(Locale.ROOT).startsWith(manufacturer.trim().toLowerCase(Locale.ROOT))) {
            return capitalize(model);
        }
        return capitalize(manufacturer.trim()) + " " + model;
    }

    private static boolean isUnknown(String value) {
        return value == null || value.trim().isEmpty() || "unknown".equalsIgnoreCase(value.trim());
    }

    private static String capitalize(String value) {
        return Character.toUpperCase(value.charAt(0)) + value.substring(1);
    }
}
