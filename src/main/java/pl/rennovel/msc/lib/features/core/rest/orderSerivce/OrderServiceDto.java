/*
 * Mutable bean that pairs a numeric property id with a service string, with Lombok-generated
 * constructors and accessors.
 */
package pl.rennovel.msc.lib.features.core.rest.orderSerivce;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class OrderServiceDto {
    private Long propertyId;
    private String service;
}
