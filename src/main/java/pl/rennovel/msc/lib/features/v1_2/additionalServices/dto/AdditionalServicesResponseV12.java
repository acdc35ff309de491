/*
 * Wraps a list of AdditionalServiceDtoV12 records in a Serializable response, filled through the
 * one-argument constructor or through the no-argument constructor and setAdditionalServices.
 */
package pl.rennovel.msc.lib.features.v1_2.additionalServices.dto;

import java.io.Serializable;
import java.util.List;

public class AdditionalServicesResponseV12 implements Serializable {

    private List<AdditionalServiceDtoV12> additionalServices;

    public void setAdditionalServices(List<AdditionalServiceDtoV12> additionalServices) {
        this.additionalServices = additionalServices;
    }

    public AdditionalServicesResponseV12() {
    }

    /**
     * Keeps the passed list reference without copying it, so whoever built the list can still
     * change what getAdditionalServices returns.
     */
    public AdditionalServicesResponseV12(List<AdditionalServiceDtoV12> additionalServices) {
        this.additionalServices = additionalServices;
    }

    public List<AdditionalServiceDtoV12> getAdditionalServices() {
        return additionalServices;
    }
}
