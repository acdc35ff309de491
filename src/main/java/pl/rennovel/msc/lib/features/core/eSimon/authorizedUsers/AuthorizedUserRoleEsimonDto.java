/*
 * Serializable role record whose equals/hashCode covers all five fields. Every field is boxed or a
 * reference, so each can be null, including the availableForCustomer flag, which therefore has
 * three states.
 */
package pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@Getter
@Setter
public class AuthorizedUserRoleEsimonDto implements Serializable {
    private Long id;
    private String name;
    private String description;
    private AuthorizedUserAccessLevelEsimonEnum authorizedUserAccessLevelEsimonEnum;
    private Boolean availableForCustomer;

}
