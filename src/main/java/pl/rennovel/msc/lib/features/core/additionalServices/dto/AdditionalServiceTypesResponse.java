/*
 * Serializable wrapper for a list of service types. It can be built with the list, or built empty
 * and filled later through the setter; the getter returns the list it holds.
 */
package pl.rennovel.msc.lib.features.core.additionalServices.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Setter;

@Setter
public class AdditionalServiceTypesResponse implements Serializable {
    private List<AdditionalServiceTypeDto> serviceTypes;

    public AdditionalServiceTypesResponse() {
    }

    public AdditionalServiceTypesResponse(List<AdditionalServiceTypeDto> serviceTypes) {
        this.serviceTypes = serviceTypes;
    }

    public List<AdditionalServiceTypeDto> getServiceTypes() {
        return serviceTypes;
    }
}
