/*
 * Contract for removing posted notifications, either all of them or only those with the given ids.
 */
package pl.rennovel.msc.android.features.shared;

import java.util.Collection;

public interface NotificationService {
    void cancelAll();
    void cancelAll(Collection<Integer> notificationIdList);
}
