/*
 * Holds one phone entry of an authorized user (number, order value and cell-or-landline type),
 * with Lombok accessors, builder and field-based equality.
 */
package pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers;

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
public class AuthorizedUserPhoneEsimonDto implements Serializable {
  private String phoneNumber;
  private Long order;
  private AuthorizedUserPhoneTypeEsimonEnum type;
}
