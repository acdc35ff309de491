/*
 * Reasons an authorization can fail; session token expiry is the only one.
 */
package pl.rennovel.msc.lib.util.auth;

public enum UnauthorizedMessageType {

    SESSION_TOKEN_EXPIRED
}
