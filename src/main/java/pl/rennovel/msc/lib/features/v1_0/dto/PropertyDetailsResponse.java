/*
 * Response holding a client id and a list of property details; the list-only constructor leaves
 * clientId null for a later setter.
 */
package pl.rennovel.msc.lib.features.v1_0.dto;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PropertyDetailsResponse {
    private Long clientId;
    private List<PropertyDetailsV10> propertyDetails;

    public PropertyDetailsResponse() { }

    public PropertyDetailsResponse(List<PropertyDetailsV10> details) {
         this.propertyDetails = details;
    } 

}
