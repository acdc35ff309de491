/*
 * Names the two relay kinds that the relay type field can hold.
 */
package pl.rennovel.msc.lib.features.core.relay;

public enum MobileTransmitterRelayTypeEnum {
    MONOSTABLE,
    BISTABLE
}
