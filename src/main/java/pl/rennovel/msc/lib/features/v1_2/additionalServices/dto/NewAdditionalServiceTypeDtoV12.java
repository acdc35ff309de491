/*
 * Carries the input for a new additional service: the same fields as AdditionalServiceDtoV12
 * except id and createTime.
 */
package pl.rennovel.msc.lib.features.v1_2.additionalServices.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class NewAdditionalServiceTypeDtoV12 implements Serializable{
    private Long accountId;
    private AdditionalServiceTypeDtoV12 type;
    private String description;
    private Date serviceDate;
}
