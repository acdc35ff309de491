/*
 * Holds one additional service type as an id and a name.
 */
package pl.rennovel.msc.lib.features.v1_2.additionalServices.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class AdditionalServiceTypeDtoV12 implements Serializable {
    private Long id;
    private String name;
}
