/*
 * Names the two phone kinds referenced by the phone DTOs' type fields.
 */
package pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers;

public enum AuthorizedUserPhoneTypeEsimonEnum {
  CELL_PHONE,
  LANDLINE_PHONE
}
