/*
 * Carries a single rated flag, with Lombok-generated setter, both constructors and a builder.
 */
package pl.rennovel.msc.lib.features.core.fivestars.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class AppRatedDto {
    private boolean isRated;

    /**
     * Hand-written getter, because none of the class's Lombok annotations generate getters.
     */
    public boolean isRated() {
        return isRated;
    }
}
