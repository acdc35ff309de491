/*
 * Generic contract pairing a principal of type P with credentials of type C.
 */
package pl.rennovel.msc.lib.util.auth;

public interface Authentication<P, C> {

    P getPrincipal();

    C getCredentials();

}
