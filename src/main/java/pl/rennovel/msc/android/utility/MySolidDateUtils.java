package pl.rennovel.msc.android.utility;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

import java.util.Calendar;

public class MySolidDateUtils {

    /**
     * Sets the calendar to the first millisecond (00:00:00.000) of the day of the given date,
     * in the calendar's time zone.
     */
    public static void setFirstMilliSecondInDay(Calendar calendar, DateTime date) {
        // The day is taken in the date's own zone, then started in the calendar's zone; with
        // different zones these can be different days.
        LocalDate day = date.toLocalDate();
        DateTimeZone zone = DateTimeZone.forTimeZone(calendar.getTimeZone());
        // On a day without 00:00 (a DST change), the start of day is the first valid time, such as
        // 01:00.
        calendar.setTimeInMillis(day.toDateTimeAtStartOfDay(zone).getMillis());
    }

    /**
     * Sets the calendar to the last millisecond (23:59:59.999) of the day of the given date,
     * in the calendar's time zone.
     */
    public static void setLastMilliSecondInDay(Calendar calendar, DateTime date) {
        LocalDate day = date.toLocalDate();
        DateTimeZone zone = DateTimeZone.forTimeZone(calendar.getTimeZone());
        // The end is the next day's start minus 1 ms, so a 23- or 25-hour DST day still ends right
        // before the next day.
        calendar.setTimeInMillis(day.plusDays(1).toDateTimeAtStartOfDay(zone).minusMillis(1).getMillis());
    }
}
