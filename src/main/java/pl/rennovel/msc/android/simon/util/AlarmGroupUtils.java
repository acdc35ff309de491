/*
 * Looks up a SimonAlarm by its display name through a map filled once at class load from every
 * constant; a miss becomes a checked exception instead of a null.
 */
package pl.rennovel.msc.android.simon.util;

import java.util.HashMap;
import java.util.Map;

import pl.rennovel.msc.android.simon.SimonAlarm;
import pl.rennovel.msc.android.simon.SimonAlarmTypeNotFoundException;

public final class AlarmGroupUtils {

    private static Map<String, SimonAlarm> mSimonAlarms;
    static {
        mSimonAlarms = new HashMap<>();

        for (SimonAlarm alarm : SimonAlarm.values()) {
            mSimonAlarms.put(alarm.getName(), alarm);
        }
    }

    private AlarmGroupUtils() {}

    public static SimonAlarm getAlarmGroupByName(String name) throws SimonAlarmTypeNotFoundException {
        SimonAlarm alarm = mSimonAlarms.get(name);

        // This also covers a null name: HashMap.get(null) finds no entry here, so it throws as
        // well.
        if (alarm == null) {
            throw new SimonAlarmTypeNotFoundException();
        }

        return alarm;
    }
}
