/*
 * Holds the response pairing one client id with a list of PropertyDetailsV12 entries, filled
 * through the two-argument constructor or through the no-argument constructor and the setters.
 */
package pl.rennovel.msc.lib.features.v1_2.dto;

import java.util.List;

public class PropertyDetailsResponseV12 {

    private Long clientId;
    private List<PropertyDetailsV12> propertyDetails;

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setPropertyDetails(List<PropertyDetailsV12> propertyDetails) {
        this.propertyDetails = propertyDetails;
    }

    public PropertyDetailsResponseV12() {
    }

    /**
     * Stores the list reference unchanged, with no defensive copy or null check, so
     * getPropertyDetails returns exactly the list passed here.
     */
    public PropertyDetailsResponseV12(Long clientId, List<PropertyDetailsV12> propertyDetails) {
        this.clientId = clientId;
        this.propertyDetails = propertyDetails;
    }

    public Long getClientId() {
        return clientId;
    }

    public List<PropertyDetailsV12> getPropertyDetails() {
        return propertyDetails;
    }
}
