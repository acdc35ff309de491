/*
 * Has the fields of PropertyDetails plus a nullable armed flag, with the address typed as
 * AddressV10; it does not extend PropertyDetails. Lombok adds accessors, toString and both
 * constructors.
 */
package pl.rennovel.msc.lib.features.v1_0.dto;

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
public class PropertyDetailsV10 {
    private Long id;
    private String name;
    private String externalId;
    private AddressV10 address;
    private Boolean armed;
}
