package pl.rennovel.msc.lib.features.core.rest.alarm;

public class AlarmAmberCancelRequest {

    /**
     * Kept as a String, unlike the long eventId of AlarmCancelRequest.
     */
    private String amberId;

    /**
     * User PIN confirming the cancel (null when none is set).
     */
    private String pin;

    public String getAmberId() {
        return amberId;
    }

    public void setAmberId(String amberId) {
        this.amberId = amberId;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
