package pl.rennovel.msc.lib.features.core.rest.debugmode;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * ignoreUnknown lets the JSON carry more fields than these two without failing deserialization.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class SimpleHttpResponse {

    /**
     * HTTP status code of the failed call (0 when there was no connection).
     */
    private int statusCode;

    private String responseBody;
}
