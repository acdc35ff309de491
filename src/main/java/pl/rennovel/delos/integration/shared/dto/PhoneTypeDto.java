/*
 * Pairs a PhoneTypeEnum value with a text description; unlike EmailDto and PhoneDto it is not
 * Serializable. Lombok generates accessors, equality and constructors.
 */
package pl.rennovel.delos.integration.shared.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import pl.rennovel.delos.integration.shared.enums.PhoneTypeEnum;

@Getter
@Setter
@EqualsAndHashCode
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PhoneTypeDto {

    private PhoneTypeEnum phoneTypeEnum;
    private String description;
}
