/*
 * Two phone kinds, cell phone and landline, with no data attached.
 */
package pl.rennovel.delos.integration.shared.enums;

public enum PhoneTypeEnum {
    CELL_PHONE,
    LANDLINE_PHONE
}
