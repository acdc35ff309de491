/*
 * Mutable bean that carries an email address and a boolean flag, built empty, from the address
 * alone, or from both values.
 */
package pl.rennovel.msc.lib.features.core.rest.password;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class ResetPasswordDto {
    private String emailAddress;
    private boolean flagAndroid;

    /**
     * Leaves flagAndroid at the boolean default of false.
     */
    public ResetPasswordDto(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public ResetPasswordDto(String emailAddress, boolean flagAndroid) {
        this.emailAddress = emailAddress;
        this.flagAndroid = flagAndroid;
    }
}
