/*
 * Sugar ORM record for one alarm event, with one column per field and a link to the property
 * details it belongs to. AlarmEventDao looks rows up by eventId, reconciles them against incoming
 * lists and updates eventStatusType in place. The inherited id decides whether save inserts or
 * updates.
 */
package pl.rennovel.msc.android.data.entity;

import com.orm.SugarRecord;

import java.util.Date;

import pl.rennovel.msc.lib.features.core.shared.AlarmEvent;

public class AlarmEventEntity extends SugarRecord {
    /**
     * Business key matched against the event_id column by the dao. It is distinct from the
     * inherited row id, which the dao copies from an existing row so that save updates it.
     */
    private int eventId;
    private String propertyGroup;
    private String label;
    private Date receiveDate;
    /**
     * Left null by the full constructor and only filled through its setter.
     */
    private String externalId;
    /**
     * Not set by the full constructor, so it stays null until setEventStatusType. The dao changes
     * it through updateEventStatusByEventId.
     */
    private AlarmEvent.EventStatusType eventStatusType;
    /**
     * Boxed, so it may be null, unlike the primitive fields, which default to zero.
     */
    private Boolean geoPositionEnable;
    /**
     * Together with lon, defaults to 0.0 when never set.
     */
    private double lat;
    private double lon;
    private int sourceId;
    private String sourceName;
    private long partitionNumber;
    private String partitionName;
    /**
     * Boxed as well, so null is possible when the constructor receives null.
     */
    private Boolean cancellable;
    /**
     * Stored as a link to another record. When it reads back as null, the dao's deleteAllInvalid
     * treats the event as broken and deletes it.
     */
    private PropertyDetailsEntity propertyDetailsEntity;

    /**
     * Sugar ORM needs a no-argument constructor to build the rows it loads, and all fields keep
     * their Java defaults.
     */
    public AlarmEventEntity() {
    }

    /**
     * Sets every field except externalId and eventStatusType. The property link comes first here,
     * although it is the last field declared.
     */
    public AlarmEventEntity(PropertyDetailsEntity propertyDetailsEntity, int eventId, String propertyGroup,
                            String label, Date receiveDate, Boolean geoPositionEnable,
                            double lat, double lon, int sourceId, String sourceName,
                            long partitionNumber, String partitionName, Boolean cancellable) {
        this.propertyDetailsEntity = propertyDetailsEntity;
        this.eventId = eventId;
        this.propertyGroup = propertyGroup;
        this.label = label;
        this.receiveDate = receiveDate;
        this.geoPositionEnable = geoPositionEnable;
        this.lat = lat;
        this.lon = lon;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.partitionNumber = partitionNumber;
        this.partitionName = partitionName;
        this.cancellable = cancellable;
    }

    /**
     * Read back by deleteAllInvalid to detect a broken relation.
     */
    public PropertyDetailsEntity getPropertyDetailsEntity() {
        return propertyDetailsEntity;
    }

    public void setPropertyDetailsEntity(PropertyDetailsEntity propertyDetailsEntity) {
        this.propertyDetailsEntity = propertyDetailsEntity;
    }

    public int getEventId() {
        return eventId;
    }

    /**
     * Changing the event id of a stored row changes which row the dao's lookups return for that
     * id.
     */
    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getPropertyGroup() {
        return propertyGroup;
    }

    public void setPropertyGroup(String propertyGroup) {
        this.propertyGroup = propertyGroup;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Date getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(Date receiveDate) {
        this.receiveDate = receiveDate;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public AlarmEvent.EventStatusType getEventStatusType() {
        return eventStatusType;
    }

    public void setEventStatusType(AlarmEvent.EventStatusType eventStatusType) {
        this.eventStatusType = eventStatusType;
    }

    public Boolean getGeoPositionEnable() {
        return geoPositionEnable;
    }

    public void setGeoPositionEnable(Boolean geoPositionEnable) {
        this.geoPositionEnable = geoPositionEnable;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public long getPartitionNumber() {
        return partitionNumber;
    }

    public void setPartitionNumber(long partitionNumber) {
        this.partitionNumber = partitionNumber;
    }

    public String getPartitionName() {
        return partitionName;
    }

    public void setPartitionName(String partitionName) {
        this.partitionName = partitionName;
    }

    public Boolean getCancellable() {
        return cancellable;
    }

    public void setCancellable(Boolean cancellable) {
        this.cancellable = cancellable;
    }
}
