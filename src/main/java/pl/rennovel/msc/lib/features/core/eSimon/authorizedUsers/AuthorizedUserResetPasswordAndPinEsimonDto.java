/*
 * Serializable carrier of an id and a pin, with Lombok accessors, builder and constructors.
 * Because id is a primitive long, the no-arg constructor leaves it 0 rather than null.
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
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
public class AuthorizedUserResetPasswordAndPinEsimonDto implements Serializable {
    private long id;
    private String pin;

}
