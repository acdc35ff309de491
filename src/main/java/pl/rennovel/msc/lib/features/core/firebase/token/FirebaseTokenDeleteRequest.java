/*
 * Request body that carries one device id; Lombok generates the accessors, equals, hashCode,
 * toString and both constructors.
 */
package pl.rennovel.msc.lib.features.core.firebase.token;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class FirebaseTokenDeleteRequest {
    private String deviceId;
}
