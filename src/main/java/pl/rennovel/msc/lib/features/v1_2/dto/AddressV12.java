/*
 * Subclass of AddressV10 that adds nothing and has only the implicit no-argument constructor.
 */
package pl.rennovel.msc.lib.features.v1_2.dto;

import pl.rennovel.msc.lib.features.v1_0.dto.AddressV10;

public class AddressV12 extends AddressV10 {
}
