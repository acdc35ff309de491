/*
 * Three constants, FULL, READ_ONLY and NONE, for an authorized user's access level.
 */
package pl.rennovel.delos.integration.shared.enums;

public enum AuthorizedUserAccessLevelEnum {
    FULL, READ_ONLY, NONE
}
