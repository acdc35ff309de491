/*
 * Carries one mobile transmitter's settings as a plain serializable value with no behaviour of its
 * own. Lombok generates accessors, a builder, no-argument and all-argument constructors, and
 * equals, hashCode and toString over the fields, so two instances are equal only when all fourteen
 * fields match.
 */
package pl.rennovel.msc.lib.features.core.relay;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MobileTransmitterDto implements Serializable {
    private long id;
    private String number;
    private String type;
    private Date installationDate;
    /**
     * Boxed, unlike most fields here, so it can be null. The builder leaves it null when unset,
     * while primitive fields default to zero or false.
     */
    private Long testPeriod;
    private boolean partitionsEnabled;
    private String description;
    private long channel;
    private String serialNumber;
    private int phoneNumber;
    private String classification;
    private Long relayCounter;
    private boolean relayControl;
    private String adrNumber;

}
