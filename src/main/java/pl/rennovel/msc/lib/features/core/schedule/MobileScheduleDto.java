/*
 * Mutable bean that keeps a schedule as two separate lists, weekly regular ranges and special
 * dated ranges, with Lombok constructors, accessors and toString.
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
public class MobileScheduleDto {
    private List<MobileScheduleRangeDto> ranges;

    private List<MobileSpecialScheduleRangeDto> specialRanges;
}
