/*
 * Holds one boolean, forced, which is false until set, with a plain getter and setter pair.
 */
package pl.rennovel.msc.lib.features.core.rest.alarm;

public class AlarmCancelResponse {

    /**
     * Flag for alarm canceling type.
     */
    boolean forced;

    public boolean isForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }
}
