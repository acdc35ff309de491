/*
 * A fixed Authorization header name and value, separate from the pair in AuthApiKey.
 */
package pl.rennovel.delos.integration.config;

public class EsimonApiKey {
    public static final String HEADER_KEY_AUTHORIZATION = "Authorization";
    public static final String HEADER_VALUE_AUTHORIZATION = "YOUR_ESIMON_API_KEY";
}
