/*
 * Mutable bean that wraps a list of available order type entries, with Lombok-generated
 * constructors, getters and setters.
 */
package pl.rennovel.msc.lib.features.core.rest.orderSerivce;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
@AllArgsConstructor
public class AvailableOrderListDto {
    private List<AvailableOrderTypesDto> availableOrderTypeDtos;
}
