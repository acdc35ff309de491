/*
 * Cancels notifications through the system NotificationManager, which is looked up from the stored
 * Context on every call. If the lookup returns null, both methods return without doing anything.
 */
package pl.rennovel.msc.android.features.shared;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Collection;

public class NotificationServiceImpl implements NotificationService {
    private final Context mContext;

    public NotificationServiceImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void cancelAll() {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    @Override
    public void cancelAll(Collection<Integer> notificationIdList) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            // Each element is unboxed to int, so a null entry throws NullPointerException. An
            // empty collection cancels nothing, unlike cancelAll().
            for(Integer id : notificationIdList)
                notificationManager.cancel(id);
        }
    }
}
