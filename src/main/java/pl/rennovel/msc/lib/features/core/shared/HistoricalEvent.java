/*
 * One entry of event history: description, group, suspended flag, transmitter address, partition,
 * receive date, source and code. @Data and @Builder give accessors, value equality, toString, a
 * builder and both constructors.
 */
package pl.rennovel.msc.lib.features.core.shared;

import org.joda.time.DateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class HistoricalEvent {
    private String description;
    private String group;
    private boolean suspended;
    private String transmitterAddress;
    private String partition;
    private DateTime receiveDate;
    private String source;
    private String code;
}
