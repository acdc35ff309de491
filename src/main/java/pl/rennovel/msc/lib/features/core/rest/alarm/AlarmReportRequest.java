/*
 * Bean for an alarm report that holds a property id, an optional location and an alarm type;
 * AmberReportRequest extends it and adds a duration.
 */
package pl.rennovel.msc.lib.features.core.rest.alarm;

import javax.validation.constraints.NotNull;

public class AlarmReportRequest {

    /**
     * Only checked when a Bean Validation validator runs on the object; the setter itself assigns
     * null without complaint.
     */
    @NotNull
    private Long propertyId;

    private Location location;

    /**
     * A request that never calls setType keeps ALARM, while calling setType(null) replaces it with
     * null.
     */
    private AlarmTypeEnum type = AlarmTypeEnum.ALARM;

    public Long getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(Long propertyId) {
        this.propertyId = propertyId;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public AlarmTypeEnum getType() {
        return type;
    }

    public void setType(AlarmTypeEnum type) {
        this.type = type;
    }
}
