/*
 * Mutable bean that carries a list of regular schedule ranges for one target kind, addressed by
 * account id, transmitter id and partition number, without a builder.
 */
package pl.rennovel.msc.lib.features.core.schedule;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@Getter
@Setter
@NoArgsConstructor
@ToString
public class MobileScheduleChangeDto {
    private MobileScheduleChangeTargetDto target;

    private long accountId;

    private long transmitterId;

    private long partitionNumber;

    private List<MobileScheduleRangeDto> ranges;
}
