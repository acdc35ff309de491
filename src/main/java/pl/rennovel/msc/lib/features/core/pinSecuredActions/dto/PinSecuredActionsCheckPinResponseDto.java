/*
 * Carries the result of a PIN check, with Lombok generating constructors, builder, getters,
 * setters, equals and hashCode.
 */
package pl.rennovel.msc.lib.features.core.pinSecuredActions.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@Getter
@Setter
@Builder
public class PinSecuredActionsCheckPinResponseDto {

    /**
     * Boxed fields stay null when the no-args constructor or builder leaves them unset.
     */
    private Boolean pinCorrect;
    private Integer mistakesAllowed;
    private Long timeLeftBeforeNextAttemptsInMilliSeconds;
}
