/*
 * Carries the numeric event bundle id of an alarm push; alarmClickAction posts it, falling back to
 * 0 when the push gives no id.
 */
package pl.rennovel.msc.android.features.shared.event;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class ConfirmAlarmEvent {
    private Long eventBundleId;

    public ConfirmAlarmEvent(Long eventBundleId) {
        this.eventBundleId = eventBundleId;
    }

    public Long getEventBundleId() {
        return eventBundleId;
    }

    public void setEventBundleId(Long eventBundleId) {
        this.eventBundleId = eventBundleId;
    }
}
