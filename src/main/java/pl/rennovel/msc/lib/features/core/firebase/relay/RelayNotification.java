/*
 * Notification with title, body and click-action text plus the relay results it reports, built
 * through the Lombok builder.
 */
package pl.rennovel.msc.lib.features.core.firebase.relay;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import pl.rennovel.msc.lib.features.core.firebase.Notification;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class RelayNotification extends Notification {

    private String title;
    private String body;
    private String clickAction;
    /**
     * Without Builder.Default the builder would leave this null when no results are given. With
     * it, builder-made instances start with an empty list.
     */
    @Builder.Default
    private List<MobileRelayExecuteResponseDto> mobileRelayExecute = new ArrayList<>();


}
