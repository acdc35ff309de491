/*
 * Holds one boolean, authorized, which stays false until setAuthorized(true) is called, with plain
 * accessors.
 */
package pl.rennovel.msc.lib.features.core.rest.alarm;

public class AlarmReportResponse {

    /**
     * Flag for alarm reporting state.
     */
    boolean authorized;

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }
}
