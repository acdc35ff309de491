package pl.rennovel.msc.lib.features.core.rest.authentication;

import lombok.Data;

@Data
public class SignInRequest {

    private String email;

    private String password;

    /**
     * Id of the device signing in.
     */
    private String deviceId;

    /**
     * Human readable name of the device signing in.
     */
    private String deviceName;
}
