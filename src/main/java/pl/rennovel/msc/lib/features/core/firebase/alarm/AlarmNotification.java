/*
 * Notification that carries one alarm event. The field stays null until the setter or Jackson
 * fills it.
 */
package pl.rennovel.msc.lib.features.core.firebase.alarm;

import pl.rennovel.msc.lib.features.core.firebase.Notification;
import pl.rennovel.msc.lib.features.core.shared.AlarmEvent;

public class AlarmNotification extends Notification {
	private AlarmEvent alarmEvent;

	public AlarmEvent getAlarmEvent() {
		return alarmEvent;
	}

	public void setAlarmEvent(AlarmEvent alarmEvent) {
		this.alarmEvent = alarmEvent;
	}
}
