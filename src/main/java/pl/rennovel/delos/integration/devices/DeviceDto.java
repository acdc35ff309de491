/*
 * Mutable record of one device's identifier, block state, names, version strings and flags; Lombok
 * supplies a builder, accessors, both constructors, and equals and hashCode over all fields.
 */
package pl.rennovel.delos.integration.devices;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class DeviceDto {
	private String deviceId;
	private boolean blocked;
	private Date blockedDate;
	/**
	 * Boxed Long, so unlike the boolean fields it can be null.
	 */
	private Long blockedByWebUserId;
	private String customName;
	private String appPhoneName;
	private String appPhoneVersion;
	private String osVersion;
	private String appVersion;
	private boolean blockable;
	private boolean token;
}
