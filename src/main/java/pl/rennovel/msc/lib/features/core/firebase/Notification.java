/*
 * Base type for every push payload. Jackson writes each subtype with its type name next to the
 * fields. On reading, that name picks which listed subclass to build.
 */
package pl.rennovel.msc.lib.features.core.firebase;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import pl.rennovel.msc.lib.features.core.firebase.alarm.AlarmNotification;
import pl.rennovel.msc.lib.features.core.firebase.clientdetails.ClientDetailsNotification;
import pl.rennovel.msc.lib.features.core.firebase.handshake.FirebaseHandshakeNotification;
import pl.rennovel.msc.lib.features.core.firebase.rearming.RearmingNotification;
import pl.rennovel.msc.lib.features.core.firebase.relay.RelayNotification;
import pl.rennovel.msc.lib.features.core.firebase.session.SessionExpiredNotification;
import pl.rennovel.msc.lib.features.core.firebase.update.AppVersionNotification;
import pl.rennovel.msc.lib.features.v1_0.firebase.PropertyDetailsNotification;

/**
 * Only the subclasses named here can be read back through Notification; a new subtype must be
 * added or its JSON fails to deserialize. With Id.NAME and no explicit names, each id is the
 * simple class name, e.g. AlarmNotification.
 */
@JsonSubTypes({
        @JsonSubTypes.Type(AlarmNotification.class),
        @JsonSubTypes.Type(ClientDetailsNotification.class),
        @JsonSubTypes.Type(AppVersionNotification.class),
        @JsonSubTypes.Type(SessionExpiredNotification.class),
        @JsonSubTypes.Type(RearmingNotification.class),
        @JsonSubTypes.Type(FirebaseHandshakeNotification.class),
        @JsonSubTypes.Type(PropertyDetailsNotification.class),
        @JsonSubTypes.Type(RelayNotification.class)
})
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
public abstract class Notification {
}
