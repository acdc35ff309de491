/*
 * Lombok-generated bean that wraps one event bundle id and offers a builder, equals, hashCode and
 * toString.
 */
package pl.rennovel.msc.lib.features.core.rest.confirmation;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class PushConfirmationDto {

    private Long eventBundleId;
}
