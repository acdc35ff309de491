/*
 * The same three levels, plus full or read-only access limited to one's own account.
 */
package pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers;

public enum AuthorizedUserAccessLevelEsimonSinglePropertyEnum {
    FULL, READ_ONLY, NONE, OWN_ACCOUNT_FULL, OWN_ACCOUNT_READ_ONLY
}
