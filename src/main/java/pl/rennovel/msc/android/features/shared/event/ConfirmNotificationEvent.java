/*
 * Holds the id of a received push message and the time it was received. The messaging service
 * posts one as a sticky event for each message that has a data payload, stamping it with new
 * Date() at receipt, so a subscriber registering later still receives the latest one.
 */
package pl.rennovel.msc.android.features.shared.event;

import java.util.Date;

import lombok.NoArgsConstructor;

/**
 * Event sent from MySolidFirebaseMessagingServiceImpl when a push message is received.
 */
@NoArgsConstructor
public class ConfirmNotificationEvent {
    private String messageId;
    private Date receivedDate;


    public ConfirmNotificationEvent(String messageId, Date receivedDate) {
        this.messageId = messageId;
        this.receivedDate = receivedDate;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public Date getReceivedDate() {
        return receivedDate;
    }

    public void setReceivedDate(Date receivedDate) {
        this.receivedDate = receivedDate;
    }

    @Override
    public String toString() {
        // Reads through the getters, so a null id or date prints as "null" rather than throwing.
        return "ConfirmNotificationEvent(messageId=" + this.getMessageId() + ", receivedDate=" + this.getReceivedDate() + ")";
    }
}
