/*
 * Wraps a list of HistoricalEvent entries, with Lombok accessors, value equality, toString and
 * both constructors; the list stays null after the no-argument constructor until it is set.
 */
package pl.rennovel.msc.lib.features.core.rest.event.history;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import pl.rennovel.msc.lib.features.core.shared.HistoricalEvent;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class EventHistoryResponse {
    private List<HistoricalEvent> historicalEvents;
}
