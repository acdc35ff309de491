/*
 * Serializable Lombok data class linking an account id to a service type with a description.
 */
package pl.rennovel.msc.lib.features.core.additionalServices.dto;

import java.io.Serializable;

import lombok.Data;
import lombok.Setter;

@Data
@Setter
public class NewAdditionalServiceTypeDto implements Serializable {
    private Long accountId;
    private AdditionalServiceTypeDto type;
    private String description;

}
