/*
 * Carries a name for a device id together with a web user id; Lombok generates a builder,
 * accessors, constructors and equality.
 */
package pl.rennovel.delos.integration.devices;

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
public class DeviceNameDto {
	private String name;
	private String deviceId;
	private Long webUserId;
}
