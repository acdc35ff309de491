/*
 * Handles the Retrofit reply for a transmitter relay list and routes the actions list view. A
 * non-empty list shows the relays, an empty or missing list shows the relay order screen, and the
 * listed error codes or a failure show the transmitters error.
 */
package pl.rennovel.msc.android.features.main.actions;

import java.util.List;

import pl.rennovel.msc.android.features.main.actions.actionsList.ActionsListView;
import pl.rennovel.msc.lib.features.core.relay.MobileTransmitterRelayWithStateDtoV13;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RelayListCallback implements Callback<List<MobileTransmitterRelayWithStateDtoV13>> {
    private final ActionsListView actionsListView;

    public RelayListCallback(ActionsListView actionsListView) {
        this.actionsListView = actionsListView;

    }

    @Override
    public void onResponse(Call<List<MobileTransmitterRelayWithStateDtoV13>> call, Response<List<MobileTransmitterRelayWithStateDtoV13>> response) {
        // Only 200, 409, 403 and 404 are handled. Any other code, such as 500, changes no view but
        // still hides the loading indicator below.
        switch (response.code()) {
            case 200:
                // A null body and an empty list are treated alike; both lead to the order screen.
                if (response.body() == null || response.body().isEmpty()) {
                    actionsListView.showRelayOrder();
                } else {
                    actionsListView.showRelays();
                }
                break;
            case 409: // [Conflict]
            case 403: // [Forbidden]
            case 404: // [NotFound]
                actionsListView.showTransmittersError();
                break;
        }
        // Runs after every response code, handled or not, so the loading indicator is switched off
        // after any response.
        actionsListView.showLoading(false);
    }

    @Override
    public void onFailure(Call<List<MobileTransmitterRelayWithStateDtoV13>> call, Throwable t) {
        // A failed call reuses the same error view as the 409, 403 and 404 codes.
        actionsListView.showTransmittersError();
        actionsListView.showLoading(false);
    }
}
