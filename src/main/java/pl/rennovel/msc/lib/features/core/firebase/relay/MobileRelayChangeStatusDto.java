package pl.rennovel.msc.lib.features.core.firebase.relay;

/**
 * Result of a relay change request, written to JSON by constant name.
 */
public enum MobileRelayChangeStatusDto {
  ERROR,
  SUCCESS,
  WAITING,
  SUCCESS_NO_EVENT;
}
