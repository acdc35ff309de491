/*
 * Pairs a PinSecuredActionsEnum constant with a PIN value; Lombok supplies accessors, value-based
 * equals/hashCode, constructors and a builder.
 */
package pl.rennovel.msc.lib.features.core.pinSecuredActions.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnum;

@Setter
@Getter
@EqualsAndHashCode
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class PinSecuredActionsCheckPinDto {
    private PinSecuredActionsEnum pinSecuredActionsEnum;
    /**
     * Kept as a String, so leading zeros survive and no numeric parsing happens.
     */
    private String pinValue;
}
