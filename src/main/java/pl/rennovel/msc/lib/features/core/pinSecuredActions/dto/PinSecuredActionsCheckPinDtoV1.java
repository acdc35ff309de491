/*
 * Pairs a PinSecuredActionsEnumV1 constant with a PIN value; Lombok supplies accessors,
 * value-based equals/hashCode, constructors and a builder.
 */
package pl.rennovel.msc.lib.features.core.pinSecuredActions.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;

@Setter
@Getter
@EqualsAndHashCode
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class PinSecuredActionsCheckPinDtoV1 {
    private PinSecuredActionsEnumV1 pinSecuredActionsEnum;
    /**
     * Kept as a String, so leading zeros survive and no numeric parsing happens.
     */
    private String pinValue;
}
