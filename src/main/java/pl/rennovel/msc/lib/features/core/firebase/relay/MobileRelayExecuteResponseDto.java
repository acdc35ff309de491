/*
 * Result of running one relay command: which relay, its resulting state and the change status.
 * Lombok gives accessors, a builder, and constructors with or without all three fields in
 * declaration order.
 */
package pl.rennovel.msc.lib.features.core.firebase.relay;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import pl.rennovel.msc.lib.features.core.relay.MobileRelayStateEnum;
import pl.rennovel.msc.lib.features.core.relay.MobileTransmitterRelayDto;

@Data
@AllArgsConstructor
@Builder
@NoArgsConstructor
public class MobileRelayExecuteResponseDto {

  private MobileTransmitterRelayDto relayDto;
  private MobileRelayStateEnum state;
  private MobileRelayChangeStatusDto changeStatus;
}
