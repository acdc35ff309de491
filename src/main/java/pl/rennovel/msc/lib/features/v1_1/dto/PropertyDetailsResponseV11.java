/*
 * Holds the response pairing one client id with that client's list of PropertyDetailsV11 entries,
 * filled either through the two-argument constructor or through the no-argument constructor
 * followed by the setters.
 */
package pl.rennovel.msc.lib.features.v1_1.dto;

import java.util.List;

public class PropertyDetailsResponseV11 {

    private Long clientId;
    private List<PropertyDetailsV11> propertyDetails;

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setPropertyDetails(List<PropertyDetailsV11> propertyDetails) {
        this.propertyDetails = propertyDetails;
    }

    public PropertyDetailsResponseV11() {
    }

    /**
     * Keeps the given list reference as is, with no copy and no null check, so later changes made
     * through that list show up in getPropertyDetails.
     */
    public PropertyDetailsResponseV11(Long clientId, List<PropertyDetailsV11> propertyDetails) {
        this.clientId = clientId;
        this.propertyDetails = propertyDetails;
    }

    public Long getClientId() {
        return clientId;
    }

    public List<PropertyDetailsV11> getPropertyDetails() {
        return propertyDetails;
    }
}
