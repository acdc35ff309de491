/*
 * Mutable bean that holds a partition's number, label and schedule, and has only the implicit
 * no-argument constructor.
 */
package pl.rennovel.msc.lib.features.core.schedule;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class MobilePartitionScheduleDto {
    private int number;

    private String label;

    private MobileScheduleDto schedule;
}
