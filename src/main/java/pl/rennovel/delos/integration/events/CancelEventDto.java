/*
 * Carries the event bundle id for a cancel event; Lombok generates accessors, equality, a builder
 * and no-arg and all-arg constructors.
 */
package pl.rennovel.delos.integration.events;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CancelEventDto {
    private Long eventBundleId;
}
