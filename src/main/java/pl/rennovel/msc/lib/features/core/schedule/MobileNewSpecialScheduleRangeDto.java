/*
 * Request bean that carries new special dated ranges for one target kind, addressed by account id,
 * transmitter id and partition number, with a Lombok builder, constructors and toString.
 */
package pl.rennovel.msc.lib.features.core.schedule;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@Getter
@Setter
@NoArgsConstructor
@Builder
@ToString
public class MobileNewSpecialScheduleRangeDto {
    private MobileScheduleChangeTargetDto target;

    private long accountId;

    private long transmitterId;

    private long partitionNumber;

    private List<MobileSpecialScheduleRangeDto> ranges;

}
