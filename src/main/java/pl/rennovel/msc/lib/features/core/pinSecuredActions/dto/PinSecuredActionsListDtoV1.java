/*
 * Same wrapper shape as PinSecuredActionsListDto, but holding PinSecuredActionDtoV1 items;
 * equality compares the lists element by element.
 */
package pl.rennovel.msc.lib.features.core.pinSecuredActions.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@EqualsAndHashCode
@Builder
public class PinSecuredActionsListDtoV1 {

    /**
     * Null, not empty, unless set.
     */
    private List<PinSecuredActionDtoV1> pinSecuredActionDtos;
}
