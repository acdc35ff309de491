/*
 * Pairs a phone type with a display description, using Lombok @Data for accessors and equality.
 */
package pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AuthorizedUserPhoneTypeEsimonDto implements Serializable {
  private String description;
  private AuthorizedUserPhoneTypeEsimonEnum type;

  /**
   * Replaces the Lombok toString; a null description makes this return null.
   */
  @Override
  public String toString() {
    return getDescription();
  }
}
