/*
 * Lists the five alarm kinds; ALARM is AlarmReportRequest's default type.
 */
package pl.rennovel.msc.lib.features.core.rest.alarm;

public enum AlarmTypeEnum {
    ALARM,
    OPEN,
    CLOSE,
    POSITIONED_MEDICAL_ALERT,
    POSITIONED_ALERT
}
