/*
 * Carries one additional service record: its id, creation time, description, owning account,
 * service type and the date of the service.
 */
package pl.rennovel.msc.lib.features.v1_2.additionalServices.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString for every field.
 */
@Data
public class AdditionalServiceDtoV12 implements Serializable {
    private Long id;
    private Date createTime;
    private String description;
    private Long accountId;
    private AdditionalServiceTypeDtoV12 type;
    private Date serviceDate;
}
