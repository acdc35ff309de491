/*
 * A Lombok-generated holder for a notification's title, body, action, sound, and a nullable
 * creation timestamp and priority; show() reads the title, body, timestamp and priority.
 */
package pl.rennovel.msc.android.ui.notification;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@ToString
@Builder
public class FirebaseNotification {
    private String mTitle;
    private String mBody;
    private Long mCreatedTimestamp;
    private String mAction, mSound;
    private Integer mNotificationPriority;
}
