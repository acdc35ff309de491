/*
 * Sugar ORM record for one locally kept Debug Mode report. It holds who sent it (client id, email,
 * device id), when, its description, and the server's status code and response body. It has plain
 * accessors and no logic.
 */
package pl.rennovel.msc.android.data.entity;

import com.orm.SugarRecord;

import java.util.Date;

/**
 * Debug Mode report that could not be sent, kept until it is sent again.
 */
public class DebugModeInfoEntity extends SugarRecord {
    /**
     * This field has a getter but no setter, so a record built in code keeps 0 here until the ORM
     * loads a stored value.
     */
    private long clientId;
    private String email;
    private String deviceId;
    private Date date;
    private String description;
    /**
     * This is a primitive int, so it reads 0 when never set, which cannot be told apart from a
     * stored 0.
     */
    private int statusCode;
    private String responseBody;

    /**
     * Sugar ORM needs a public no-argument constructor to create records when it reads rows.
     */
    public DebugModeInfoEntity() {
    }

    public long getClientId() {
        return clientId;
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

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }
}
