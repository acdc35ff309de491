/*
 * Turns one row of the alarm-event cursor into a display model for the active alarm list.
 * fromCursor reads the event columns, then looks up the linked property record. It builds the
 * property name and two address rows from the localized street and city format strings. It then
 * picks an icon and a priority colour from the alarm group named in the row. The other members are
 * plain accessors over the fields that fromCursor fills.
 */
package pl.rennovel.msc.android.features.main.alarm.list;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import org.joda.time.DateTime;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.data.entity.PropertyDetailsEntity;
import pl.rennovel.msc.android.simon.SimonAlarm;
import pl.rennovel.msc.android.simon.SimonAlarmTypeNotFoundException;
import pl.rennovel.msc.android.simon.util.AlarmGroupUtils;
import pl.rennovel.msc.lib.features.core.shared.AlarmEvent;

public class ActiveAlarmItem {

    private static final String TAG = ActiveAlarmItem.class.getSimpleName();

    private int mEventId;
    private int mIconResource;
    private String mPropertyName;
    private String mPropertyAddressFirstRow;
    private String mPropertyAddressSecondRow;
    private String mEventLabel;
    private DateTime mReceiveDate;
    private String mGroupName;
    private AlarmEvent.EventStatusType mEventStatusType;
    /**
     * Stays transparent only when fromCursor throws before it sets the colour, for example because
     * a column is missing.
     */
    private int mPriorityColorReflection = android.R.color.transparent;
    /**
     * Set from GEO_POSITION_ENABLE: true only when the stored value is exactly 1, so 0 and 2 both
     * give false. It is null until fromCursor runs.
     */
    private Boolean mPosition;
    private double mLat;
    private double mLon;
    private int mSourceId;
    private String mSourceName;
    private long mPartitionNumber;
    private String mPartitionName;
    /**
     * Set from CANCELLABLE with the same rule (only 1 gives true). isCancellingEnabled does not
     * read it.
     */
    private Boolean mCancellable;
    /**
     * Each format takes two arguments in order, as fromCursor applies them: street then number,
     * and city then postal code.
     */
    public static String streetFormat(Context context) { return context.getString(R.string.format_street); }
    public static String cityFormat(Context context) { return context.getString(R.string.format_city); }

    /**
     * The cursor must already be on a row, since this method never moves it. Every column is read
     * with getColumnIndexOrThrow before any setter runs. A missing column therefore throws
     * IllegalArgumentException, which is logged, and the item comes back with every field at its
     * default.
     */
    public static ActiveAlarmItem fromCursor(Cursor cursor, Context context) {
        ActiveAlarmItem activeAlarmItem = new ActiveAlarmItem();
        try {
            int eventId = cursor.getInt(cursor.getColumnIndexOrThrow("EVENT_ID"));
            String label = cursor.getString(cursor.getColumnIndexOrThrow("LABEL"));
            int hasPosition = cursor.getInt(cursor.getColumnIndexOrThrow("GEO_POSITION_ENABLE"));
            double lat = cursor.getDouble(cursor.getColumnIndexOrThrow("LAT"));
            double lon = cursor.getDouble(cursor.getColumnIndexOrThrow("LON"));
            String groupName = cursor.getString(cursor.getColumnIndexOrThrow("PROPERTY_GROUP"));
            // RECEIVE_DATE holds epoch milliseconds as text, so "1000" gives one second after the
            // epoch. Text that is not a number throws NumberFormatException, a subclass of
            // IllegalArgumentException, so it reaches the same catch.
            DateTime receiveDate = new DateTime(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("RECEIVE_DATE"))));
            // valueOf needs the exact constant name. Any other text throws
            // IllegalArgumentException, which the outer catch handles.
            AlarmEvent.EventStatusType statusType = AlarmEvent.EventStatusType.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("EVENT_STATUS_TYPE")));
            long propertyDetailsEntityId = cursor.getLong(cursor.getColumnIndexOrThrow("PROPERTY_DETAILS_ENTITY"));
            String sourceName = cursor.getString(cursor.getColumnIndexOrThrow("SOURCE_NAME"));
            int sourceId = cursor.getInt(cursor.getColumnIndexOrThrow("SOURCE_ID"));
            long partitionNumber = cursor.getLong(cursor.getColumnIndexOrThrow("PARTITION_NUMBER"));
            String partitionName = cursor.getString(cursor.getColumnIndexOrThrow("PARTITION_NAME"));
            int cancellable = cursor.getInt(cursor.getColumnIndexOrThrow("CANCELLABLE"));
            // If the property id matches no record, the name and both address rows stay null.
            PropertyDetailsEntity propertyDetailsEntity = PropertyDetailsEntity.findById(PropertyDetailsEntity.class, propertyDetailsEntityId);
            if (propertyDetailsEntity != null) {
                activeAlarmItem.setPropertyName(propertyDetailsEntity.getName());
                activeAlarmItem.setPropertyAddressFirstRow(String.format(streetFormat(context), propertyDetailsEntity.getStreet(), propertyDetailsEntity.getNumber()));
                activeAlarmItem.setPropertyAddressSecondRow(String.format(cityFormat(context), propertyDetailsEntity.getCity(), propertyDetailsEntity.getPostalCode()));
            }
            activeAlarmItem.setGroupName(groupName);
            activeAlarmItem.setEventId(eventId);
            activeAlarmItem.setEventLabel(label);
            activeAlarmItem.setEventStatusType(statusType);
            activeAlarmItem.setReceiveDate(receiveDate);
            activeAlarmItem.setmSourceId(sourceId);
            activeAlarmItem.setmSourceName(sourceName);
            activeAlarmItem.setmPartitionNumber(partitionNumber);
            activeAlarmItem.setmPartitionName(partitionName);
            activeAlarmItem.setmPosition(hasPosition == 1 ? true : false);
            activeAlarmItem.setmLat(lat);
            activeAlarmItem.setmLon(lon);
            activeAlarmItem.setmCancellable(cancellable == 1 ? true : false);

            // Every group starts with the accent colour, unknown groups included. Only a group
            // whose priority equals 1 switches to primary. getColor returns a resolved colour
            // value, not a resource id.
            int priorityColor = context.getResources().getColor(R.color.accent);
            try {
                SimonAlarm simonAlarm = AlarmGroupUtils.getAlarmGroupByName(activeAlarmItem.getGroupName());
                activeAlarmItem.setIconResource(simonAlarm.getIconResource());
                if (simonAlarm.getPriority() == 1) {
                    priorityColor = context.getResources().getColor(R.color.primary);
                }
            } catch (SimonAlarmTypeNotFoundException e) {
                activeAlarmItem.setIconResource(R.drawable.ic_other_event);
            }

            activeAlarmItem.setPriorityColorReflection(priorityColor);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Error while collecting data");
        }

        return activeAlarmItem;
    }

    public int getIconResource() {
        return mIconResource;
    }

    public void setIconResource(int mIconResource) {
        this.mIconResource = mIconResource;
    }

    public DateTime getReceiveDate() {
        return mReceiveDate;
    }

    public void setReceiveDate(DateTime mReceiveDate) {
        this.mReceiveDate = mReceiveDate;
    }

    public String getPropertyName() {
        return mPropertyName;
    }

    public void setPropertyName(String mPropertyName) {
        this.mPropertyName = mPropertyName;
    }

    public String getPropertyAddressFirstRow() {
        return mPropertyAddressFirstRow;
    }

    public void setPropertyAddressFirstRow(String mPropertyAddressFirstRow) {
        this.mPropertyAddressFirstRow = mPropertyAddressFirstRow;
    }

    public String getPropertyAddressSecondRow() {
        return mPropertyAddressSecondRow;
    }

    public void setPropertyAddressSecondRow(String mPropertyAddressSecondRow) {
        this.mPropertyAddressSecondRow = mPropertyAddressSecondRow;
    }

    public String getEventLabel() {
        return mEventLabel;
    }

    public void setEventLabel(String mEventLabel) {
        this.mEventLabel = mEventLabel;
    }

    public int getEventId() {
        return mEventId;
    }

    public void setEventId(int mEventId) {
        this.mEventId = mEventId;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String mGroupName) {
        this.mGroupName = mGroupName;
    }

    public AlarmEvent.EventStatusType getEventStatusType() {
        return mEventStatusType;
    }

    public void setEventStatusType(AlarmEvent.EventStatusType eventStatusType) {
        this.mEventStatusType = eventStatusType;
    }

    public int getPriorityColorReflection() {
        return mPriorityColorReflection;
    }

    public void setPriorityColorReflection(int priorityColorReflection) {
        this.mPriorityColorReflection = priorityColorReflection;
    }

    /**
     * Depends only on the status being OPENED; the CANCELLABLE flag read from the row plays no
     * part here.
     */
    public boolean isCancellingEnabled() {
        return getEventStatusType() == AlarmEvent.EventStatusType.OPENED;
    }

    public Boolean getmPosition() {
        return mPosition;
    }

    public void setmPosition(Boolean mPosition) {
        this.mPosition = mPosition;
    }

    public double getmLat() {
        return mLat;
    }

    public void setmLat(double mLat) {
        this.mLat = mLat;
    }

    public double getmLon() {
        return mLon;
    }

    public void setmLon(double mLon) {
        this.mLon = mLon;
    }

    public int getmSourceId() {
        return mSourceId;
    }

    public void setmSourceId(int mSourceId) {
        this.mSourceId = mSourceId;
    }

    public String getmSourceName() {
        return mSourceName;
    }

    public void setmSourceName(String mSourceName) {
        this.mSourceName = mSourceName;
    }

    public long getmPartitionNumber() {
        return mPartitionNumber;
    }

    public void setmPartitionNumber(long mPartitionNumber) {
        this.mPartitionNumber = mPartitionNumber;
    }

    public String getmPartitionName() {
        return mPartitionName;
    }

    public void setmPartitionName(String mPartitionName) {
        this.mPartitionName = mPartitionName;
    }

    public Boolean getmCancellable() {
        return mCancellable;
    }

    public void setmCancellable(Boolean mCancellable) {
        this.mCancellable = mCancellable;
    }
}
