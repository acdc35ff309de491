/*
 * Serializable holder of an email, its order and its type, with Lombok getters, setters, a
 * builder, both constructors, and equality over all three fields.
 */
package pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@EqualsAndHashCode
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AuthorizedUserEmailEsimonDto implements Serializable {
    private String email;
    private Long order;
    private String type;
}
