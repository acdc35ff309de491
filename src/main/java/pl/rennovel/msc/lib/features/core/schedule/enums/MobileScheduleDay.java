/*
 * Lists the seven weekdays, Monday first, so ordinal() runs zero to six.
 */
package pl.rennovel.msc.lib.features.core.schedule.enums;

public enum MobileScheduleDay {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
