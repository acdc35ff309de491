/*
 * Holds a transmitter id and address with its schedule and per-partition schedules; Lombok
 * generates accessors.
 */
package pl.rennovel.msc.lib.features.core.schedule;

import java.util.List;

import lombok.Data;

@Data
public class MobileTransmitterScheduleDto {
    private long transmitterId;
    private String address;
    private MobileScheduleDto schedule;
    private List<MobilePartitionScheduleDto> partitions;
}
