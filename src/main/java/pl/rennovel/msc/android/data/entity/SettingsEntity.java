/*
 * Sugar ORM record holding app settings. SettingsDao only ever reads and writes its first row, one
 * field at a time.
 */
package pl.rennovel.msc.android.data.entity;

import com.orm.SugarRecord;

public class SettingsEntity extends SugarRecord {
    /**
     * Starts at 0 until a value is saved.
     */
    private long selectedPropertyId;
    /**
     * Primitive booleans default to false, so both PIN flags are off in a fresh row.
     */
    private boolean cancelActionPinEnabled;
    private boolean reportActionPinEnabled;
    /**
     * Both durations are kept in milliseconds and default to 0 when unset.
     */
    private long amberPrimaryDurationInMillis;
    private long amberSecondaryDurationInMillis;

    public boolean isCancelActionPinEnabled() {
        return cancelActionPinEnabled;
    }

    public void setCancelActionPinEnabled(boolean cancelActionPinEnabled) {
        this.cancelActionPinEnabled = cancelActionPinEnabled;
    }

    public boolean isReportActionPinEnabled() {
        return reportActionPinEnabled;
    }

    public void setReportActionPinEnabled(boolean reportActionPinEnabled) {
        this.reportActionPinEnabled = reportActionPinEnabled;
    }

    public long getSelectedPropertyId() {
        return selectedPropertyId;
    }

    public void setSelectedPropertyId(long selectedPropertyId) {
        this.selectedPropertyId = selectedPropertyId;
    }

    public long getAmberPrimaryDurationInMillis() {
        return amberPrimaryDurationInMillis;
    }

    public void setAmberPrimaryDurationInMillis(long amberPrimaryDurationInMillis) {
        this.amberPrimaryDurationInMillis = amberPrimaryDurationInMillis;
    }

    public long getAmberSecondaryDurationInMillis() {
        return amberSecondaryDurationInMillis;
    }

    public void setAmberSecondaryDurationInMillis(long amberSecondaryDurationInMillis) {
        this.amberSecondaryDurationInMillis = amberSecondaryDurationInMillis;
    }
}
