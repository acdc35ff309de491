/*
 * Three access levels: full, read-only, or none.
 */
package pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers;

public enum AuthorizedUserAccessLevelEsimonEnum {
    FULL, READ_ONLY, NONE
}
