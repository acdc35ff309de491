package pl.rennovel.msc.lib.features.core.rest.alarm;

/**
 * eventId is a primitive long, so a request with no id set carries 0 rather than null.
 */
public class AlarmCancelRequest {

    /**
     * Id of the alarm event to cancel.
     */
    private long eventId;

    /**
     * User PIN confirming the cancel (null when none is set).
     */
    private String pin;

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
