/*
 * Stores property details via Sugar ORM, keyed by the property_id column. findAll first sets the
 * platform cursor window size through reflection, then copies the query iterator into a list.
 * updateAllAndDeleteAllInvalid reconciles the table with an incoming list. It updates rows with a
 * known property id, removes extra rows for that id, inserts new ones and deletes ids absent from
 * the list. Finally it makes sure the CONVOYS_ENABLED column exists.
 */
package pl.rennovel.msc.android.data.dao;

import android.database.Cursor;
import android.database.CursorWindow;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.collect.Lists;
import com.orm.query.Select;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.data.entity.PropertyDetailsEntity;

public class PropertyDetailsDao {
    private static final Logger log = LoggerFactory.getLogger(PropertyDetailsDao.class);

    public List<PropertyDetailsEntity> findAll() {
        try {
            // Writes the static sCursorWindowSize field of CursorWindow on each call. Any
            // exception, such as the field not being found, is printed and the query still runs.
            Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            field.setAccessible(true);
            field.set(null, 100 * 1024 * 1024); //the 100MB is the new size
        } catch (Exception e) {
            e.printStackTrace();
        }

        Iterator<PropertyDetailsEntity> iterator = PropertyDetailsEntity.findAll(PropertyDetailsEntity.class);
        return Lists.newArrayList(iterator);
    }

    /**
     * Returns null when no row matches, and the first row when several share the id.
     */
    public PropertyDetailsEntity findByPropertyId(long propertyId) {
        List<PropertyDetailsEntity> entities = PropertyDetailsEntity.find(PropertyDetailsEntity.class, "property_id = ?", propertyId + "");

        if (entities.isEmpty()) return null;
        return entities.get(0);
    }

    public void deleteAll() {
        PropertyDetailsEntity.deleteAll(PropertyDetailsEntity.class);
    }

    public Long count() {
        return PropertyDetailsEntity.count(PropertyDetailsEntity.class);
    }

    /**
     * Returns null on an empty table.
     */
    public PropertyDetailsEntity findFirst() {
        return Select.from(PropertyDetailsEntity.class).first();
    }

    public void updateAllAndDeleteAllInvalid(List<PropertyDetailsEntity> entities) {

        List<PropertyDetailsEntity> newEntities = new ArrayList<>();

        // delete all not existing properties
        String[] queryParams = new String[entities.size()];
        // For ids 3 and 7, the joined query is "property_id != ? AND property_id != ?" with
        // arguments "3" and "7", matching every row for other properties.
        Arrays.fill(queryParams, "property_id != ?");
        String query = TextUtils.join(" AND ", queryParams);
        List<String> aliasIds = new ArrayList<>();

        // An empty incoming list clears the whole table here.
        if (entities.isEmpty())
            PropertyDetailsEntity.deleteAll(PropertyDetailsEntity.class);

        for (PropertyDetailsEntity property : entities) {
            aliasIds.add(String.valueOf(property.getPropertyId()));

            List<PropertyDetailsEntity> propertyEntities = PropertyDetailsEntity.find(PropertyDetailsEntity.class, "property_id = ?", String.valueOf(property.getPropertyId()));
            if (!propertyEntities.isEmpty()) {
                // Keeps the first row for a property id and deletes the rest. For example, three
                // matches delete two and log "Removing 2 duplicates". The kept row's id is then
                // reused, so save updates it.
                if (propertyEntities.size() > 1) {
                    Log.i("PropertyDetailsDao", "Removing " + String.valueOf(propertyEntities.size() - 1) + " duplicates");
                    for (int i = 1; i < propertyEntities.size(); ++i)
                        PropertyDetailsEntity.delete(propertyEntities.get(i));
                }
                property.setId(propertyEntities.get(0).getId());
                property.save();
            } else {
                newEntities.add(property);
            }
        }

        // Returns the number of deleted rows, which is only logged.
        int deletedNumber = PropertyDetailsEntity.deleteAll(PropertyDetailsEntity.class, query, aliasIds.toArray(new String[aliasIds.size()]));
        PropertyDetailsEntity.saveInTx(newEntities);
        log.debug("Deleted: {}", deletedNumber);
        log.debug("New: {}", newEntities.size());

        try {
            String columnName = "CONVOYS_ENABLED";
            // Reads at most one row, with "1" as the limit argument, just to inspect the column
            // set. If CONVOYS_ENABLED is missing, the table is altered to add it, and any failure
            // is only logged.
            Cursor cursor = PropertyDetailsEntity.getCursor(PropertyDetailsEntity.class, null,  null, null, null, "1");
            int columnIndex = cursor.getColumnIndex(columnName);
            if (columnIndex < 0) {
                PropertyDetailsEntity.executeQuery("alter table PROPERTY_DETAILS_ENTITY add CONVOYS_ENABLED boolean");
            }
        } catch (Exception e) {
            Log.i("PropertyDetailsDao", "CONVOYS_ENABLED column creation has gone wrong");
        }
    }
}
