/*
 * Carries one authorized user's data (role, active period, status flags, and nested phone and
 * email lists) as a serializable bean with Lombok-generated accessors, builder and constructors.
 */
package pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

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
public class AuthorizedUserMySolidEsimonDto implements Serializable {
  private Long id;
  private String authorizedUserRoleName;
  private Long authorizedUserRoleId;
  private String name;
  private String surname;
  private String comment;
  private Long order;
  private Boolean temporary;
  private Date activeFrom;
  private Date activeTo;
  private Boolean confirmed;
  private Boolean expireSoon;
  private List<AuthorizedUserPhoneEsimonDto> phonesList;
  private List<AuthorizedUserEmailEsimonDto> emailsList;
}
