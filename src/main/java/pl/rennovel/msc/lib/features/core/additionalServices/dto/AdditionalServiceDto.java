/*
 * Serializable Lombok data class for one additional service: its id, creation time, description,
 * account id and nested type.
 */
package pl.rennovel.msc.lib.features.core.additionalServices.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.Setter;

@Data
@Setter
public class AdditionalServiceDto implements Serializable {
    private Long id;
    private Date createTime;
    private String description;
    private Long accountId;
    private AdditionalServiceTypeDto type;
}
