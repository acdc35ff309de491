package pl.rennovel.msc.android.features.shared.firebase;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Event sent when Firebase token is available for use.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FirebaseTokenAvailableEvent {
    /**
     * Posted sticky from onNewToken, so later subscribers still receive the current token.
     */
    private String mFirebaseToken;
}
