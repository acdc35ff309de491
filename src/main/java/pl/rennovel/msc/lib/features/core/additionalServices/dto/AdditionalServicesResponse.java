/*
 * Serializable wrapper for a list of additional services. It can be built with the list, or built
 * empty and filled later through the setter; the getter returns the list it holds.
 */
package pl.rennovel.msc.lib.features.core.additionalServices.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Setter;

@Setter
public class AdditionalServicesResponse implements Serializable {
    private List<AdditionalServiceDto> additionalServices;

    public AdditionalServicesResponse() {
    }

    public AdditionalServicesResponse(List<AdditionalServiceDto> additionalServices) {
        this.additionalServices = additionalServices;
    }

    public List<AdditionalServiceDto> getAdditionalServices() {
        return additionalServices;
    }
}
