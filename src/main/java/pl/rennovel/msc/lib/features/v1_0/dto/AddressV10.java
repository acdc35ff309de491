/*
 * Subclass of Address that adds nothing and has only the implicit no-argument constructor.
 */
package pl.rennovel.msc.lib.features.v1_0.dto;

import pl.rennovel.msc.lib.features.core.shared.Address;

public class AddressV10 extends Address {
}
