/*
 * Sugar ORM record of a relay change the user asked for: the label, the requested state, and the
 * relay number and transmitter id that identify the relay.
 */
package pl.rennovel.msc.android.data.entity;

import com.orm.SugarRecord;

import pl.rennovel.msc.lib.features.core.relay.MobileRelayStateEnum;

/**
 * Relay state change accepted by the server and not yet confirmed, by relay NUMBER and TRANSMITTERID.
 */
public class RelayChangeEntity extends SugarRecord {
    private String label;
    private MobileRelayStateEnum reequestedState;
    /**
     * Boxed Long, so a record may hold null here. Together with transmitterid, this field is what
     * identifies the relay.
     */
    private Long number;
    private Long transmitterid;

    /**
     * Sugar ORM needs a public no-argument constructor to create records when reading rows.
     */
    public RelayChangeEntity() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public MobileRelayStateEnum getReequestedState() {
        return reequestedState;
    }

    public void setReequestedState(MobileRelayStateEnum reequestedState) {
        this.reequestedState = reequestedState;
    }

    public Long getNumber() {
        return number;
    }

    public void setNumber(Long number) {
        this.number = number;
    }

    public Long getTransmitterid() {
        return transmitterid;
    }

    public void setTransmitterid(Long transmitterid) {
        this.transmitterid = transmitterid;
    }
}
