/*
 * Turns server alarm events into local alarm entities, linking each one to an already stored
 * property. The single-event method looks the property up through its DAO and copies the event
 * fields across. The list method calls it for each event and drops the ones that fail, so the
 * stored properties must be saved before events are converted.
 */
package pl.rennovel.msc.android.mapping.converter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.data.dao.PropertyDetailsDao;
import pl.rennovel.msc.android.data.entity.AlarmEventEntity;
import pl.rennovel.msc.android.data.entity.PropertyDetailsEntity;
import pl.rennovel.msc.lib.features.v1_6.AlarmEventV16;

public class AlarmEventConverterImpl implements AlarmEventConverter {

    private static final Logger log = LoggerFactory.getLogger(AlarmEventConverterImpl.class);

    /**
     * Created in the constructor rather than injected, so every converter instance has its own
     * DAO.
     */
    private PropertyDetailsDao mPropertyDetailsDao;

    public AlarmEventConverterImpl() {
        mPropertyDetailsDao = new PropertyDetailsDao();
    }

    @Override
    public List<AlarmEventEntity> toAlarmEventEntity(List<AlarmEventV16> alarmEventV16List) {
        // Only a ConverterException is caught, and the failed event is left out. For example,
        // three events where one refers to an unknown property give two entities. Any other
        // exception, such as one from a null list or a null field, stops the whole loop.
        List<AlarmEventEntity> alarmEventEntities = new ArrayList<>();
        for (AlarmEventV16 alarmEventV16 : alarmEventV16List) {
            try {
                AlarmEventEntity eventEntity = toAlarmEventEntity(alarmEventV16);
                alarmEventEntities.add(eventEntity);
            } catch (ConverterException e) {
                log.warn("Conversion error", e);
            }
        }
        return alarmEventEntities;
    }

    @Override
    public AlarmEventEntity toAlarmEventEntity(AlarmEventV16 alarmEventV16) throws ConverterException {
        // The property id is narrowed with intValue() before the lookup. If no entity matches, a
        // ConverterException is thrown that includes the id.
        PropertyDetailsEntity propertyDetailsEntity = mPropertyDetailsDao.findByPropertyId(alarmEventV16
                .getPropertyDetails().getId().intValue());
        if (propertyDetailsEntity == null) {
            throw new ConverterException("Property not found, id: " + alarmEventV16.getPropertyDetails().getId());
        }

        AlarmEventEntity eventEntity = new AlarmEventEntity();
        eventEntity.setEventId(alarmEventV16.getEventId().intValue());
        // capitalizeFully lowercases each word and then capitalises its first letter, so "FIRE
        // ALARM" becomes "Fire Alarm".
        eventEntity.setLabel(WordUtils.capitalizeFully(alarmEventV16.getLabel()));
        eventEntity.setPropertyDetailsEntity(propertyDetailsEntity);
        eventEntity.setPropertyGroup(alarmEventV16.getGroup());
        eventEntity.setReceiveDate(alarmEventV16.getReceiveDate().toDate());
        eventEntity.setEventStatusType(alarmEventV16.getEventStatusType());
        eventEntity.setSourceId(alarmEventV16.getSourceId());
        eventEntity.setSourceName(alarmEventV16.getSourceName());
        eventEntity.setPartitionNumber(alarmEventV16.getPartitionNumber());
        eventEntity.setPartitionName(alarmEventV16.getPartitionName());
        // Without a position, the flag is set to false and lat/lon are never set, so readers
        // should check the flag first.
        if (alarmEventV16.getPosition() != null) {
            eventEntity.setGeoPositionEnable(true);
            eventEntity.setLat(alarmEventV16.getPosition().getLat());
            eventEntity.setLon(alarmEventV16.getPosition().getLon());
        } else {
            eventEntity.setGeoPositionEnable(false);
        }
        eventEntity.setCancellable(alarmEventV16.isCancellable());
        return eventEntity;
    }
}
