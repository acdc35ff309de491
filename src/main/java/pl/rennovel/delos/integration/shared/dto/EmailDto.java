/*
 * Serializable holder for one email address with its order and a free-text type; Lombok generates
 * accessors, equality, a builder and constructors.
 */
package pl.rennovel.delos.integration.shared.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EmailDto implements Serializable {
    private String email;
    private Long order;
    private String type;
}
