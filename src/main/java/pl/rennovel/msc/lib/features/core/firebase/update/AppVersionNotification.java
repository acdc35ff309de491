package pl.rennovel.msc.lib.features.core.firebase.update;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import pl.rennovel.msc.lib.features.core.firebase.Notification;

/**
 * Tells the app the newest available version code; registered in {@link Notification}'s subtypes.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class AppVersionNotification extends Notification {
    /**
     * Equal to VersionUtils.CURRENT_VERSION_CODE does nothing; a higher code requires an update.
     */
    private int versionCode;
}
