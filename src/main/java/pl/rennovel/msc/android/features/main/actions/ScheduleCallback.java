/*
 * Handles the Retrofit reply for account schedules in the same way as the relay list callback. A
 * present schedule opens the schedule view and a missing one opens the schedule order screen. The
 * codes 409, 403 and 404, or a failed call, show the transmitters error, and loading is switched
 * off afterwards.
 */
package pl.rennovel.msc.android.features.main.actions;

import pl.rennovel.msc.android.features.main.actions.actionsList.ActionsListView;
import pl.rennovel.msc.lib.features.core.schedule.MobileAccountSchedulesDto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleCallback implements Callback<MobileAccountSchedulesDto> {
    private final ActionsListView actionsListView;

    public ScheduleCallback(ActionsListView actionsListView) {
        this.actionsListView = actionsListView;

    }

    @Override
    public void onResponse(Call<MobileAccountSchedulesDto> call, Response<MobileAccountSchedulesDto> response) {
        // Codes outside 200, 409, 403 and 404 fall through the switch without any view change.
        switch (response.code()) {
            case 200:
                // A 200 with no body, or with a body whose getSchedule() is null, counts as no
                // schedule yet. The body is checked for null first, so getSchedule() is never
                // called on a null body.
                if (response.body() == null || response.body().getSchedule() == null) {
                    actionsListView.showScheduleOrder();
                } else {
                    actionsListView.showSchedule();
                }
                break;
            case 409: // [Conflict]
            case 403: // [Forbidden]
            case 404: // [NotFound]
                actionsListView.showTransmittersError();
                break;
        }
        actionsListView.showLoading(false);
    }

    @Override
    public void onFailure(Call<MobileAccountSchedulesDto> call, Throwable t) {
        // Schedule failures reuse showTransmittersError, the same error view the relay callback
        // uses.
        actionsListView.showTransmittersError();
        actionsListView.showLoading(false);
    }
}
