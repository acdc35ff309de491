/*
 * Subclass of PropertyDetailsV10 that adds nothing and has only the implicit no-argument
 * constructor.
 */
package pl.rennovel.msc.lib.features.v1_1.dto;

import pl.rennovel.msc.lib.features.v1_0.dto.PropertyDetailsV10;

public class PropertyDetailsV11 extends PropertyDetailsV10 {
}
