/*
 * Pairs a raw token string with its Joda expiration time. The fluent setters return this so calls
 * can be chained, and hasExpired compares the expiration against the current clock on each call.
 */
package pl.rennovel.msc.lib.features.core.rest.authentication;

import org.joda.time.DateTime;

public class AccessToken {

    private String value;

    private DateTime expiration;

    public AccessToken() {
    }

    public AccessToken(String value, DateTime expiration) {
        this.value = value;
        this.expiration = expiration;
    }

    public String getValue() {
        return value;
    }

    public AccessToken setValue(String value) {
        this.value = value;
        return this;
    }

    public DateTime getExpiration() {
        return expiration;
    }

    public AccessToken setExpiration(DateTime expiration) {
        this.expiration = expiration;
        return this;
    }

    /**
     * Reports expired only once now is strictly after the expiration, so at the exact expiration
     * instant it still returns false.
     */
    public boolean hasExpired() {
        return DateTime.now().isAfter(expiration);
    }

    /**
     * Returns just the raw value, or null when none has been set.
     */
    @Override
    public String toString() {
        return value;
    }
}
