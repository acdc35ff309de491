/*
 * The three levels that a schedule change can be addressed to.
 */
package pl.rennovel.msc.lib.features.core.schedule;

public enum MobileScheduleChangeTargetDto {
    ACCOUNT, TRANSMITTER, PARTITION
}
