/*
 * Extends the alarm report request with a duration in milliseconds and inherits the property id,
 * location and type.
 */
package pl.rennovel.msc.lib.features.core.rest.amber;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import pl.rennovel.msc.lib.features.core.rest.alarm.AlarmReportRequest;

public class AmberReportRequest extends AlarmReportRequest {

    @Min(1)
    @NotNull
    private long durationMilliseconds;

    public long getDurationMilliseconds() {
        return durationMilliseconds;
    }

    public void setDurationMilliseconds(long durationMilliseconds) {
        this.durationMilliseconds = durationMilliseconds;
    }
}
