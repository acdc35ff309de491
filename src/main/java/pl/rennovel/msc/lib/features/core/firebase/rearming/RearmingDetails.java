/*
 * Rearming state of one property: the property details and whether it is armed, with Jackson-style
 * accessors.
 */
package pl.rennovel.msc.lib.features.core.firebase.rearming;

import pl.rennovel.msc.lib.features.core.shared.PropertyDetails;

public class RearmingDetails {
    private PropertyDetails propertyDetails;
	/**
	 * As a primitive it reads false when the JSON omits it, so "absent" and "disarmed" look the
	 * same.
	 */
	private boolean armed;

	public RearmingDetails() {
    }

	/**
	 * The arguments come in the order armed, then details, which is the reverse of the field
	 * order.
	 */
	public RearmingDetails(boolean armed, PropertyDetails propertyDetails) {
		this.armed = armed;
        this.propertyDetails = propertyDetails;
    }

    public PropertyDetails getPropertyDetails() {
        return propertyDetails;
    }

    public void setPropertyDetails(PropertyDetails propertyDetails) {
        this.propertyDetails = propertyDetails;
    }

    public boolean isArmed() {
        return armed;
    }

    public void setArmed(boolean armed) {
        this.armed = armed;
    }

    @Override
    public String toString() {
        return "RearmingDetails{" +
                "armed=" + armed +
                ", propertyDetails=" + propertyDetails +
                '}';
    }
}
