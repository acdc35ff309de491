/*
 * Holds one debug record: client and device identity, a timestamp, a description, an HTTP response
 * snapshot and a stack trace. Every field has a plain getter and setter. The equals, hashCode and
 * toString methods are written by hand over all nine fields, so any field added later must go into
 * all three to keep equal items hashing alike.
 */
package pl.rennovel.msc.lib.features.core.rest.debugmode;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.joda.time.DateTime;

import java.util.Objects;

/**
 * Unknown JSON properties are skipped during deserialization instead of making it fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DebugModeInfoItem {

    private Long clientId;

    private String email;

    private String deviceId;

    private String deviceName;

    private String deviceOsVersion;

    private DateTime dateTime;

    private String description;

    /**
     * Compared and hashed through SimpleHttpResponse's own equals and hashCode, so its equality
     * rules carry into this class.
     */
    private SimpleHttpResponse simpleHttpResponse;

    private String stackTrace;

    public DebugModeInfoItem() {
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceOsVersion() {
        return deviceOsVersion;
    }

    public void setDeviceOsVersion(String deviceOsVersion) {
        this.deviceOsVersion = deviceOsVersion;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public SimpleHttpResponse getSimpleHttpResponse() {
        return simpleHttpResponse;
    }

    public void setSimpleHttpResponse(SimpleHttpResponse simpleHttpResponse) {
        this.simpleHttpResponse = simpleHttpResponse;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    /**
     * Compares field by field in declaration order and stops at the first mismatch; Objects.equals
     * treats two nulls as equal, and a null against a value as different.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means an instance of a subclass never equals a plain
        // DebugModeInfoItem, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        DebugModeInfoItem that = (DebugModeInfoItem) o;

        if (!Objects.equals(clientId, that.clientId)) return false;
        if (!Objects.equals(email, that.email))
            return false;
        if (!Objects.equals(deviceId, that.deviceId))
            return false;
        if (!Objects.equals(deviceName, that.deviceName))
            return false;
        if (!Objects.equals(deviceOsVersion, that.deviceOsVersion))
            return false;
        if (!Objects.equals(dateTime, that.dateTime))
            return false;
        if (!Objects.equals(description, that.description))
            return false;
        if (!Objects.equals(simpleHttpResponse, that.simpleHttpResponse))
            return false;
        return Objects.equals(stackTrace, that.stackTrace);
    }

    @Override
    public int hashCode() {
        // Long.intValue keeps only the low 32 bits, so ids 1 and 4294967297 start from the same
        // value, while equal ids still give equal hashes.
        int result = clientId != null ? clientId.intValue() : 0;
        // Each step multiplies by 31 and adds the next field's hash, with null counting as 0; for
        // clientId 2 and every other field null, the result is 2 times 31 to the eighth power,
        // wrapped into int range.
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (deviceName != null ? deviceName.hashCode() : 0);
        result = 31 * result + (deviceOsVersion != null ? deviceOsVersion.hashCode() : 0);
        result = 31 * result + (dateTime != null ? dateTime.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (simpleHttpResponse != null ? simpleHttpResponse.hashCode() : 0);
        result = 31 * result + (stackTrace != null ? stackTrace.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Null strings print as the text null inside quotes, for example email='null'.
        return "DebugModeInfoItem{" +
                "clientId=" + clientId +
                ", email='" + email + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceOsVersion='" + deviceOsVersion + '\'' +
                ", dateTime=" + dateTime +
                ", description='" + description + '\'' +
                ", simpleHttpResponse=" + simpleHttpResponse +
                ", stackTrace='" + stackTrace + '\'' +
                '}';
    }
}
