/*
 * Reads and writes application settings held in the first row of the SettingsEntity table. Every
 * method calls find again. Each save method reads that row, changes one field and saves it, so
 * changing two fields costs two reads and two writes.
 */
package pl.rennovel.msc.android.data.dao;

import com.orm.query.Select;

import pl.rennovel.msc.android.data.entity.SettingsEntity;

public class SettingsDao {

    /**
     * Returns null when the table has no row. Every other method here relies on that row existing
     * and dereferences the result directly.
     */
    public SettingsEntity find() {
        return Select.from(SettingsEntity.class).first();
    }

    /**
     * Overwrites only this field, and other settings keep the values read from the row.
     */
    public void saveSelectedPropertyId(long selectedPropertyId) {
        SettingsEntity settings = find();
        settings.setSelectedPropertyId(selectedPropertyId);
        settings.save();
    }


    /**
     * Reads the stored value fresh on each call, without caching.
     */
    public long findAmberPrimaryDurationInMillis() {
        return find().getAmberPrimaryDurationInMillis();
    }

    public long findAmberSecondaryDurationInMillis() {
        return find().getAmberSecondaryDurationInMillis();
    }

    public boolean isReportActionPinEnabled() {
        return find().isReportActionPinEnabled();
    }

    public boolean isCancelActionPinEnabled() {
        return find().isCancelActionPinEnabled();
    }

    public void saveReportActionPinEnabled(boolean value) {
        SettingsEntity settings = find();
        settings.setReportActionPinEnabled(value);
        settings.save();
    }

    public void saveCancelActionPinEnabled(boolean value) {
        SettingsEntity settings = find();
        settings.setCancelActionPinEnabled(value);
        settings.save();
    }

    public long findSelectedPropertyId() {
        return find().getSelectedPropertyId();
    }

    public void saveAmberPrimaryDurationInMillis(long amberPrimaryDurationInMillis) {
        SettingsEntity settings = find();
        settings.setAmberPrimaryDurationInMillis(amberPrimaryDurationInMillis);
        settings.save();
    }

    public void saveAmberSecondaryDurationInMillis(long amberSecondaryDurationInMillis) {
        SettingsEntity settings = find();
        settings.setAmberSecondaryDurationInMillis(amberSecondaryDurationInMillis);
        settings.save();
    }
}
