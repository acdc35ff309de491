/*
 * Mutable bean that describes an edit to a single regular range of one target, holding the range
 * both before and after the edit next to the account, transmitter and partition identifiers.
 */
package pl.rennovel.msc.lib.features.core.schedule;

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
public class MobileScheduleRangeChangeDto {
    private MobileScheduleChangeTargetDto target;

    private long accountId;

    private long transmitterId;

    private long partitionNumber;

    private MobileScheduleRangeDto scheduleBefore;

    private MobileScheduleRangeDto scheduleAfter;
}
