/*
 * Wraps the list of additional service types in a Serializable response, set either through the
 * constructor or through setServiceTypes after the no-argument constructor.
 */
package pl.rennovel.msc.lib.features.v1_2.additionalServices.dto;

import java.io.Serializable;
import java.util.List;

public class AdditionalServiceTypesResponseV12 implements Serializable {

    private List<AdditionalServiceTypeDtoV12> serviceTypes;

    public void setServiceTypes(List<AdditionalServiceTypeDtoV12> serviceTypes) {
        this.serviceTypes = serviceTypes;
    }

    public AdditionalServiceTypesResponseV12() {
    }

    /**
     * Stores the caller's list reference directly, so a null list stays null and getServiceTypes
     * returns that same list.
     */
    public AdditionalServiceTypesResponseV12(List<AdditionalServiceTypeDtoV12> serviceTypes) {
        this.serviceTypes = serviceTypes;
    }

    public List<AdditionalServiceTypeDtoV12> getServiceTypes() {
        return serviceTypes;
    }
}
