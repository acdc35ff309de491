/*
 * Alarm event tied to a property: id, group, label, a Joda-Time receive date, a status and a
 * geographic position. @Builder adds a fluent builder beside both constructors; the fields have
 * getters and setters but no equals or toString.
 */
package pl.rennovel.msc.lib.features.core.shared;

import org.joda.time.DateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@NoArgsConstructor
@Setter
@Getter
@Builder
public class AlarmEvent {

    private PropertyDetails propertyDetails;
    private Long eventId;
    private String group;
    private String label;
    private DateTime receiveDate;
    private EventStatusType eventStatusType;
    private MobileLibGeoPosition position;

    public enum EventStatusType {
        OPENED,
        CANCELLED
    }
}
