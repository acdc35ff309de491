/*
 * Holds the ready-to-show texts of one event row, which the presenter fills in; @Data supplies the
 * accessors.
 */
package pl.rennovel.msc.android.features.main.actions.eventHistory;

import lombok.Data;

@Data
public class EventHistoryItem {
    private String mGroup;
    private String mDescription;
    private String mReceivedDate;
    private String mPartition;
    private String mTransmitter;
    private String mCode;
    private String mSource;
}
