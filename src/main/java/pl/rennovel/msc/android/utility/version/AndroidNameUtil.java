/*
 * Reads device facts from the Android platform. One method finds the constant name of the running
 * API level by reflecting over the version-code constants. Another picks a device identifier by
 * API level: on API 29 (Q) and above it is ANDROID_ID with a prefix, and below that it is the
 * telephony device ID, falling back to ANDROID_ID.
 */
package pl.rennovel.msc.android.utility.version;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;

public class AndroidNameUtil {

    /**
     * Marks identifiers taken from ANDROID_ID on Q and above; the ANDROID_ID fallback inside
     * getImei has no prefix.
     */
    public static final String ANDROID_ID_PREFIX = "ANDROID_ID#";

    public static String getAndroidName() {
        String name = "";
        for (Field f : Build.VERSION_CODES.class.getFields()) {
            String codeName = f.getName();
            int value = -1;

            try {
                // The fields are static, so the instance argument is ignored; a failed read leaves
                // value at -1, which never equals a running SDK level.
                value = f.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (value == android.os.Build.VERSION.SDK_INT) {
                // There is no break, so if several constants share the level the one iterated last
                // wins; if none match, the result is "".
                name = codeName;
            }
        }
        return name;
    }

    public static String getDeviceId(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? getAndroidIdWithPrefix(context) : getImei(context);
    }

    private static String getAndroidIdWithPrefix(Context context) {
        return ANDROID_ID_PREFIX + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static String getImei(Context context) {
        String id = "";
        // check imei
        if (context != null && context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)== PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null && telephonyManager.getDeviceId() != null) {
                id = telephonyManager.getDeviceId();
            } else {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        return id;
    }
}
