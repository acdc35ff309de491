/*
 * Serializable holder for one phone number with its order and a PhoneTypeEnum type; Lombok
 * generates accessors, equality, a builder and no-arg and all-arg constructors.
 */
package pl.rennovel.delos.integration.shared.dto;

import java.io.Serializable;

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
public class PhoneDto implements Serializable {
    private String phoneNumber;
    private Long order;
    private PhoneTypeEnum type;
}
