/*
 * Holds a fixed header name and value pair for Authorization request headers.
 */
package pl.rennovel.delos.integration.config;

public class AuthApiKey {
	public static final String HEADER_KEY_AUTHORIZATION = "Authorization";
	public static final String HEADER_VALUE_AUTHORIZATION = "YOUR_AUTH_API_KEY";

}
