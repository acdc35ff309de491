/*
 * Pairs the same phone-type list with a list of single-property role DTOs instead. Lombok
 * generates accessors, a builder, both constructors, and equals/hashCode over both lists.
 */
package pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
public class AuthorizedUserPhoneTypesRolesSinglePropertyDto {
    List<AuthorizedUserRoleEsimonSinglePropertyDto> roles;
    List<AuthorizedUserPhoneTypeEsimonDto> phoneTypes;

}
