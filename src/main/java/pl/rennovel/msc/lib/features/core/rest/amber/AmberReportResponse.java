/*
 * Holds an amber identifier and a Joda DateTime, both null until set, through plain getters and
 * setters.
 */
package pl.rennovel.msc.lib.features.core.rest.amber;

import org.joda.time.DateTime;

public class AmberReportResponse {

    private String amberId;

    private DateTime dateTime;

    public String getAmberId() {
        return amberId;
    }

    public void setAmberId(String amberId) {
        this.amberId = amberId;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }
}
