/*
 * Latitude and longitude as doubles, with Lombok @Data value equality, toString and both
 * constructors.
 */
package pl.rennovel.msc.lib.features.core.shared;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MobileLibGeoPosition {
    private double lat;
    private double lon;
}
