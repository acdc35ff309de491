/*
 * Holds the email sent with a privacy policy request. Lombok generates the constructors, getters
 * and setters.
 */
package pl.rennovel.msc.lib.features.v1_3.privacy_policy;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Setter
@Getter
public class PrivacyPolicyAndroidRequestDto {
    private String email;
}
