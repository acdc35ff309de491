package pl.rennovel.msc.lib.features.core.rest.authentication;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.joda.time.DateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthorizationDetails {

    /**
     * Raw access token value used by current device.
     */
    private String tokenValue;
    /**
     * Access token expiration time.
     */
    private DateTime tokenExpiration;
    /**
     * Flag for admin token.
     */
    private boolean admin;
}
