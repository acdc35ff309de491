package pl.rennovel.msc.android.features.main.actions.schedule.specialSchedule;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

/**
 * One special day of a schedule (opened from, closed at), as the special schedule list shows it.
 */
@Getter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SpecialScheduleItem {
    /**
     * The builder and getters drop the m prefix (id(...), getFrom()). mId is the id passed to
     * deletion, and the list is ordered by mFrom.
     */
    private long mId;
    private LocalDateTime mFrom;
    private LocalDateTime mTo;
    private String mComment;
    private String mAddedByWebUserEmail;
    private DateTime mAddedDateTime;
}
