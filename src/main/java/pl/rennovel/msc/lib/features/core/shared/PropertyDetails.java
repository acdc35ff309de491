/*
 * A property with its numeric id, name, external id and Address; Lombok adds getters, setters,
 * toString and both constructors, while equality stays identity-based.
 */
package pl.rennovel.msc.lib.features.core.shared;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class PropertyDetails {
    private Long id;
    private String name;
    private String externalId;
    private Address address;
}
