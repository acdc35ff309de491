/*
 * Mutable role record holding an id, name, description, access-level enum and
 * customer-availability flag, with Lombok-generated accessors, builder, constructors and
 * field-wise equality.
 */
package pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@Getter
public class AuthorizedUserRoleEsimonSinglePropertyDto {
    private Long id;
    private String name;
    private String description;
    private AuthorizedUserAccessLevelEsimonSinglePropertyEnum authorizedUserAccessLevelEsimonSinglePropertyEnum;
    /**
     * Boxed Boolean, so it may be null as well as true or false.
     */
    private Boolean availableForCustomer;
}
