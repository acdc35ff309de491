/*
 * Holds the old and the new PIN as strings, with Lombok @Data accessors and value equality.
 */
package pl.rennovel.msc.lib.features.core.rest.pin;

import lombok.Data;

@Data
public class ChangePinRequest {
    private String oldPin;
    private String newPin;
}
