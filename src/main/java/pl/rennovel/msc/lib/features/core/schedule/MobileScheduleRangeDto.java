/*
 * Value bean for one regular range: a day, opening and closing times, four integer tolerances and
 * audit data for the last change. Lombok @Data generates equals and hashCode without the two audit
 * fields, so ranges with matching day, times and tolerances compare equal whoever changed them and
 * whenever.
 */
package pl.rennovel.msc.lib.features.core.schedule;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import pl.rennovel.msc.lib.features.core.schedule.enums.MobileScheduleDay;
import pl.rennovel.msc.lib.features.core.shared.WebUserShortDto;

@Data
@ToString
public class MobileScheduleRangeDto {

    private MobileScheduleDay day;

    private LocalTime opened;

    private LocalTime closed;

    private int earlyOpen;

    private int lateOpen;

    private int earlyClose;

    private int lateClose;

    @EqualsAndHashCode.Exclude
    private DateTime modifiedDateTime;

    @EqualsAndHashCode.Exclude
    private WebUserShortDto modifiedByWebUser;

    /**
     * Copies every field into a new instance. The Joda time values are immutable and are shared,
     * while the web user is duplicated through its own deepCopy, and a null user stays null.
     */
    public MobileScheduleRangeDto deepCopy() {
        MobileScheduleRangeDto copy = new MobileScheduleRangeDto();
        copy.setDay(day);
        copy.setOpened(opened);
        copy.setClosed(closed);
        copy.setEarlyOpen(earlyOpen);
        copy.setLateOpen(lateOpen);
        copy.setEarlyClose(earlyClose);
        copy.setLateClose(lateClose);
        copy.setModifiedDateTime(modifiedDateTime);
        copy.setModifiedByWebUser(modifiedByWebUser != null ? modifiedByWebUser.deepCopy() : null);
        return copy;
    }
}
