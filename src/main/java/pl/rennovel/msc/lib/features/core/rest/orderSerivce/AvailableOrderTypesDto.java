package pl.rennovel.msc.lib.features.core.rest.orderSerivce;

import lombok.NoArgsConstructor;

/**
 * One entry of {@link AvailableOrderListDto}; no caller reads its contents.
 */
@NoArgsConstructor
public class AvailableOrderTypesDto {
}
