/*
 * Holds one amber identifier string as a plain bean with a getter and setter.
 */
package pl.rennovel.msc.lib.features.core.rest.alarm;

public class AlarmAmberCancelResponse {

    private String amberId;

    public String getAmberId() {
        return amberId;
    }

    public void setAmberId(String amberId) {
        this.amberId = amberId;
    }
}
