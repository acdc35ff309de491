// Stand-in for com.canelmas:let (not served here). In the library, Let.handle passes the result of a runtime
// permission request that Let itself made for an @AskPermission method on to that request: it runs the method
// when every permission was granted and otherwise tells the source of the denial. This app has no
// @AskPermission method, so Let never has a request pending and there is nothing for a result to resume: the
// stand-in only logs which permissions were granted or denied.
package com.canelmas.let;

import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Let {
    private static final String TAG = "Let";

    private Let() {
    }

    public static void handle(Object source, int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        Log.d(TAG, source.getClass().getSimpleName() + " request " + requestCode
                + (denied.isEmpty() ? ": all granted" : ": denied " + denied)
                + " (no @AskPermission request of Let's is pending for it)");
    }
}
