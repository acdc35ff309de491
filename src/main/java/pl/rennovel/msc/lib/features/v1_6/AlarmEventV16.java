/*
 * Holds the same alarm event fields as AlarmEventV15, in the same order, plus a cancellable flag.
 */
package pl.rennovel.msc.lib.features.v1_6;

import org.joda.time.DateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import pl.rennovel.msc.lib.features.core.shared.AlarmEvent;
import pl.rennovel.msc.lib.features.core.shared.MobileLibGeoPosition;
import pl.rennovel.msc.lib.features.core.shared.PropertyDetails;

/**
 * The all-args constructor takes the fields in declaration order, with cancellable last.
 */
@AllArgsConstructor
@NoArgsConstructor
@Setter
@Getter
@Builder
public class AlarmEventV16 {

    private PropertyDetails propertyDetails;
    private Long eventId;
    private String group;
    private String label;
    private DateTime receiveDate;
    private AlarmEvent.EventStatusType eventStatusType;
    private MobileLibGeoPosition position;
    private Integer sourceId;
    private String sourceName;
    private Long partitionNumber;
    private String partitionName;
    /**
     * This is a primitive boolean, so it is never null. It is false after the no-args constructor,
     * and also when the builder leaves it unset.
     */
    private boolean cancellable;
}
