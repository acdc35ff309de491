/*
 * Describes a role by id, name and description, with an AuthorizedUserAccessLevelEnum level and an
 * availableForCustomer flag; Lombok generates accessors, equality, a builder and constructors.
 */
package pl.rennovel.delos.integration.shared.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import pl.rennovel.delos.integration.shared.enums.AuthorizedUserAccessLevelEnum;

@Getter
@Setter
@EqualsAndHashCode
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RoleDto {
    private Long id;
    private String name;
    private String description;
    private AuthorizedUserAccessLevelEnum authorizedUserAccessLevelEnum;
    /**
     * Boxed, so it may be null as well as true or false.
     */
    private Boolean availableForCustomer;
}
