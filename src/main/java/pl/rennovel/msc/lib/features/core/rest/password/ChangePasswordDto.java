/*
 * Carries an e-mail address with the old and the new password; Lombok generates only getters,
 * setters and two constructors, so equals stays identity-based and toString is Object's.
 */
package pl.rennovel.msc.lib.features.core.rest.password;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class ChangePasswordDto {
    private String emailAddress;
    private String oldPassword;
    private String newPassword;
}
