/*
 * Mutable holder for one relay as the relay list shows it. It carries the relay's number and
 * transmitter id, label, reported and requested state, status-change details and time, on and off
 * icons, and UI flags for progress, waiting for an event, arrival from a notification and whether
 * a PIN confirmation is needed. Values come either from the full constructor or from the setters,
 * which do no checks, so any object field may be null. RelayListFragment reads the transmitter id,
 * number, label, state and both icon types to build its update requests.
 */
package pl.rennovel.msc.android.features.main.actions.relays;

import org.joda.time.DateTime;

import pl.rennovel.msc.lib.features.core.firebase.relay.MobileRelayChangeStatusDto;
import pl.rennovel.msc.lib.features.core.relay.MobileRelayStateEnum;
import pl.rennovel.msc.lib.features.core.relay.MobileRelayStateSetDto;
import pl.rennovel.msc.lib.features.core.relay.MobileTransmitterRelayTypeEnum;

public class RelayItem {
    /**
     * Relay number within its transmitter. Update requests use it together with mTransmitterId to
     * identify the relay.
     */
    private Long mNumber;
    private Long mTransmitterId;
    private String mLabel;
    private MobileRelayStateEnum mState;
    private DateTime changeStatusDate;
    private MobileTransmitterRelayTypeEnum transmitterRelayType;
    private boolean fromNotification;
    private boolean waitingForEvent;
    private MobileRelayStateEnum mRequestedState;
    private MobileRelayChangeStatusDto relayChangeStatusDto;
    private boolean showProgress;
    /**
     * Whether changing this relay needs a PIN. The constructor fills it from pinRequired, and its
     * accessors are named isRelayPinConfirmation and setRelayPinConfirmation.
     */
    private boolean mIsRelayPinConfirm;
    private MobileRelayStateSetDto stateSet;
    /**
     * Icons for the on and off looks. clickUpdateRelay in RelayListFragment reads the name of
     * both, so each must be non-null before a label update.
     */
    private RelayIconType relayIconType;
    private RelayIconType relayIconTypeOff;

    /**
     * Leaves every object field null and every flag false, ready to be filled through the setters.
     */
    public RelayItem() {}

    /**
     * Parameters do not follow the field order: mRequestedState and waitingForEvent come right
     * after mState, and the PIN flag arrives as pinRequired near the end. Positional callers must
     * match this order exactly, because several neighbouring parameters share a type and a swap
     * would still compile.
     */
    public RelayItem(Long mNumber,
                     Long mTransmitterId,
                     String mLabel,
                     MobileRelayStateEnum mState,
                     MobileRelayStateEnum mRequestedState,
                     boolean waitingForEvent,
                     DateTime changeStatusDate,
                     MobileTransmitterRelayTypeEnum transmitterRelayType,
                     MobileRelayChangeStatusDto relayChangeStatusDto,
                     MobileRelayStateSetDto stateSet,
                     boolean fromNotification,
                     boolean showProgress,
                     boolean pinRequired,
                     RelayIconType relayIconType,
                     RelayIconType relayIconTypeOff) {
        this.mNumber = mNumber;
        this.mTransmitterId = mTransmitterId;
        this.mLabel = mLabel;
        this.mState = mState;
        this.mRequestedState = mRequestedState;
        this.waitingForEvent = waitingForEvent;
        this.changeStatusDate = changeStatusDate;
        this.transmitterRelayType = transmitterRelayType;
        this.relayChangeStatusDto = relayChangeStatusDto;
        this.stateSet = stateSet;
        this.fromNotification = fromNotification;
        this.showProgress = showProgress;
        this.mIsRelayPinConfirm = pinRequired;
        this.relayIconType = relayIconType;
        this.relayIconTypeOff = relayIconTypeOff;
    }

    public boolean isRelayPinConfirmation() {
        return mIsRelayPinConfirm;
    }

    public void setRelayPinConfirmation(boolean mIsRelayPinConfirm) {
        this.mIsRelayPinConfirm = mIsRelayPinConfirm;
    }

    public MobileRelayStateSetDto getStateSet() {
        return stateSet;
    }

    public void setStateSet(MobileRelayStateSetDto stateSet) {
        this.stateSet = stateSet;
    }

    /**
     * Accessors keep the m prefix of their fields, as in getmTransmitterId, getmNumber, getmLabel,
     * getmState and getmRequestedState.
     */
    public Long getmTransmitterId() { return mTransmitterId; }

    public void setmTransmitterId(Long mTransmitterId) { this.mTransmitterId = mTransmitterId; }

    public Long getmNumber() { return mNumber; }

    public void setmNumber(Long mNumber) { this.mNumber = mNumber; }

    public String getmLabel() { return mLabel; }

    public void setmLabel(String mLabel) { this.mLabel = mLabel; }

    public MobileRelayStateEnum getmState() { return mState; }

    public void setmState(MobileRelayStateEnum mState) { this.mState = mState; }

    public DateTime getChangeStatusDate() { return changeStatusDate; }

    public void setChangeStatusDate(DateTime changeStatusDate) { this.changeStatusDate = changeStatusDate; }

    public MobileTransmitterRelayTypeEnum getTransmitterRelayType() { return transmitterRelayType; }

    public void setTransmitterRelayType(MobileTransmitterRelayTypeEnum transmitterRelayType) { this.transmitterRelayType = transmitterRelayType; }

    public boolean isFromNotification() { return fromNotification; }

    public void setFromNotification(boolean fromNotification) { this.fromNotification = fromNotification; }

    public boolean isWaitingForEvent() { return waitingForEvent; }

    public void setWaitingForEvent(boolean waitingForEvent) { this.waitingForEvent = waitingForEvent; }

    public MobileRelayStateEnum getmRequestedState() { return mRequestedState; }

    public void setmRequestedState(MobileRelayStateEnum mRequestedState) { this.mRequestedState = mRequestedState; }

    public MobileRelayChangeStatusDto getRelayChangeStatusDto() { return relayChangeStatusDto; }

    public void setRelayChangeStatusDto(MobileRelayChangeStatusDto relayChangeStatusDto) { this.relayChangeStatusDto = relayChangeStatusDto; }

    public boolean isShowProgress() { return showProgress; }

    public void setShowProgress(boolean showProgress) { this.showProgress = showProgress; }

    public RelayIconType getRelayIconType() { return relayIconType; }

    public void setRelayIconType(RelayIconType relayIconType) { this.relayIconType = relayIconType; }

    public RelayIconType getRelayIconTypeOff() {
        return relayIconTypeOff;
    }

    public void setRelayIconTypeOff(RelayIconType relayIconTypeOff) {
        this.relayIconTypeOff = relayIconTypeOff;
    }
}
