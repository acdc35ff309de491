/*
 * Serializable Lombok data class pairing a service type's id with its name.
 */
package pl.rennovel.msc.lib.features.core.additionalServices.dto;

import java.io.Serializable;

import lombok.Data;
import lombok.Setter;

@Data
@Setter
public class AdditionalServiceTypeDto implements Serializable {
    private Long id;
    private String name;
}
