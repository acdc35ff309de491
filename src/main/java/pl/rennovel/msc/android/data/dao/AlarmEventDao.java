/*
 * Persists alarm events through Sugar ORM static methods on AlarmEventEntity, keyed by the
 * event_id column rather than the row id. Callers read all rows or one event and patch its status.
 * They also reconcile the table against a fresh list: updateAllAndDeleteAllInvalid updates
 * matching rows, inserts unseen ones and drops the rest. deleteAllInvalid removes events whose
 * property details link reads back as null. The class holds no state of its own, and every call
 * goes straight to the database.
 */
package pl.rennovel.msc.android.data.dao;

import android.text.TextUtils;

import com.orm.query.Select;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.data.entity.AlarmEventEntity;
import pl.rennovel.msc.lib.features.core.shared.AlarmEvent;

public class AlarmEventDao {
    private static final Logger log = LoggerFactory.getLogger(AlarmEventDao.class);

    public List<AlarmEventEntity> findAll() {
        return AlarmEventEntity.listAll(AlarmEventEntity.class);
    }

    public void deleteAll() {
        AlarmEventEntity.deleteAll(AlarmEventEntity.class);
    }

    public void insert(AlarmEventEntity entity) {
        AlarmEventEntity.saveInTx(entity);
    }

    /**
     * Builds the where clause by concatenating the int, and returns the first matching row, or
     * null when no event has that id.
     */
    public AlarmEventEntity findAlarmByEventId(int eventId) {
        return Select.from(AlarmEventEntity.class)
                .where("event_id = " + eventId).first();
    }

    /**
     * Rows sharing an event id collapse into one entry, and an empty table gives an empty set.
     */
    public Set<Integer> findAllEventIds() {
        Set<Integer> eventIds = new HashSet<>();

        for (AlarmEventEntity alarmEventEntity : findAll()) {
            eventIds.add(alarmEventEntity.getEventId());
        }

        return eventIds;
    }

    /**
     * Loads every row, collects those whose propertyDetailsEntity comes back null when read, and
     * deletes them in one transaction.
     */
    public void deleteAllInvalid() {
        List<AlarmEventEntity> alarmEventEntities = AlarmEventEntity.listAll(AlarmEventEntity.class);
        List<AlarmEventEntity> alarmEventEntitiesToDelete = new ArrayList<>();

        for (AlarmEventEntity entity : alarmEventEntities) {
            boolean isRelationBroken = entity.getPropertyDetailsEntity() == null;
            if (isRelationBroken) {
                alarmEventEntitiesToDelete.add(entity);
            }
        }
        log.debug("Invalid items: {}", alarmEventEntitiesToDelete.size());
        AlarmEventEntity.deleteInTx(alarmEventEntitiesToDelete);
    }

    public void updateAllAndDeleteAllInvalid(List<AlarmEventEntity> alarmEventEntities) {
        List<AlarmEventEntity> newEntities = new ArrayList<>();

        // delete all not existing alarm events
        String[] queryParams = new String[alarmEventEntities.size()];
        // For incoming ids 5 and 9, the joined query is "event_id != ? AND event_id != ?" with
        // arguments "5" and "9". The delete below then removes every row whose id is neither.
        Arrays.fill(queryParams, "event_id != ?");
        String query = TextUtils.join(" AND ", queryParams);
        List<String> aliasIds = new ArrayList<>();

        for (AlarmEventEntity alarm : alarmEventEntities) {
            aliasIds.add(String.valueOf(alarm.getEventId()));

            List<AlarmEventEntity> entities = AlarmEventEntity.find(AlarmEventEntity.class, "event_id = ?",
                    String.valueOf(alarm.getEventId()));
            // An existing row lends its id to the incoming object, so save updates that row in
            // place. Only the first match is reused.
            if (!entities.isEmpty()) {
                alarm.setId(entities.get(0).getId());
                alarm.save();
            } else {
                newEntities.add(alarm);
            }
        }

        // Updated rows carry listed ids, so they survive this delete. New rows are saved
        // afterwards in one transaction.
        int deletedNumber = AlarmEventEntity.deleteAll(AlarmEventEntity.class, query,
                aliasIds.toArray(new String[aliasIds.size()]));
        AlarmEventEntity.saveInTx(newEntities);
        log.debug("Deleted: {}", deletedNumber);
        log.debug("New: {}", newEntities.size());
    }

    /**
     * Does nothing when no row has the event id.
     */
    public void updateEventStatusByEventId(int eventId, AlarmEvent.EventStatusType type) {
        AlarmEventEntity alarm = findAlarmByEventId(eventId);
        if (alarm == null) {
            return;
        }
        alarm.setEventStatusType(type);
        alarm.save();
    }
}
