/*
 * Notification subtype carrying a client id and a list of property details, with Lombok accessors
 * and a constructor that fills both.
 */
package pl.rennovel.msc.lib.features.v1_0.firebase;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import pl.rennovel.msc.lib.features.core.firebase.Notification;
import pl.rennovel.msc.lib.features.v1_0.dto.PropertyDetailsV10;

@Getter
@Setter
public class PropertyDetailsNotification extends Notification {
    private Long clientId;
    private List<PropertyDetailsV10> propertiesDetails;

    public PropertyDetailsNotification() { }

    public PropertyDetailsNotification(Long clientId, List<PropertyDetailsV10> properties) { 
        this.clientId = clientId;
        this.propertiesDetails = properties;
    }

    @Override
    public String toString() {
        // Only clientId is printed; the property list and any inherited Notification fields are
        // left out of the text.
        return "PropertyDetailsNotification{" +
                "clientId=" + clientId +
                '}';
    }
}
