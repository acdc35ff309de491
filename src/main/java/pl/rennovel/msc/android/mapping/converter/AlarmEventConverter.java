/*
 * Turns server alarm events into stored entities, either one at a time with a checked failure or
 * as a list.
 */
package pl.rennovel.msc.android.mapping.converter;

import java.util.List;

import pl.rennovel.msc.android.data.entity.AlarmEventEntity;
import pl.rennovel.msc.lib.features.v1_6.AlarmEventV16;

public interface AlarmEventConverter {
    List<AlarmEventEntity> toAlarmEventEntity(List<AlarmEventV16> alarmEventV16List);

    AlarmEventEntity toAlarmEventEntity(AlarmEventV16 alarmEventV16) throws ConverterException;
}
