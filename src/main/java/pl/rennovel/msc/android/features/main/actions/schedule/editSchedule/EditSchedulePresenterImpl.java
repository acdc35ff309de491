/*
 * Validates a user's change to one day range of a schedule and sends it to the server, then
 * reports the outcome to the attached EditScheduleView. onSaveScheduleRange checks the new range
 * and the connection, builds a change DTO from both the shown range and the changed one, shows
 * progress and enqueues the request. The Retrofit callback later hides progress and maps the HTTP
 * status to success, conflict or a generic error. Every view call goes through ifViewAttached, so
 * a view that detaches while the request runs receives nothing.
 */
package pl.rennovel.msc.android.features.main.actions.schedule.editSchedule;

import android.app.Application;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.features.main.actions.schedule.ScheduleItem;
import pl.rennovel.msc.android.features.shared.MySolidEventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.lib.features.core.schedule.MobileScheduleRangeChangeDto;
import pl.rennovel.msc.lib.features.core.schedule.MobileScheduleRangeDto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditSchedulePresenterImpl extends MySolidEventAwareBasePresenter<EditScheduleView>
        implements EditSchedulePresenter {

    private final MySolidServiceApiInterface mMySolidServiceApiInterface;
    private final NetworkService mNetworkService;
    private final Application mApplication;

    @Inject
    public EditSchedulePresenterImpl(EventBus eventBus,
                                     IntentStarter intentStarter,
                                     SessionService sessionService,
                                     MySolidServiceApiInterface mySolidServiceApiInterface,
                                     NetworkService networkService,
                                     Application application) {
        super(eventBus, intentStarter, sessionService);
        mMySolidServiceApiInterface = mySolidServiceApiInterface;
        mNetworkService = networkService;
        mApplication = application;
    }

    @Override
    public void onSaveScheduleRange(ScheduleItem scheduleBefore, ScheduleItem scheduleAfter) {
        // Rejects a range with a missing time or with opening not strictly before closing: opened
        // 18:00 and closed 18:00 is refused, as is 19:00 to 18:00. Only opened and closed are
        // checked, not the early or late margins.
        if (scheduleAfter.getOpened() == null || scheduleAfter.getClosed() == null
                || !scheduleAfter.getOpened().isBefore(scheduleAfter.getClosed())) {
            ifViewAttached(EditScheduleView::showInvalidRangeError);
            return;
        }
        // The offline check comes after validation, so an invalid range shows its own error even
        // without a connection. Neither early return sends anything or shows progress.
        if (!mNetworkService.hasInternetConnection()) {
            mNetworkService.showNoInternetConnectionMessage();
            return;
        }

        // Target, account and ids come from scheduleBefore only. Both the old and the new range
        // are sent, which is what lets the server answer 409 when its stored range no longer
        // equals the one that was shown.
        MobileScheduleRangeChangeDto changeDto = new MobileScheduleRangeChangeDto();
        changeDto.setTarget(scheduleBefore.getTargetDto());
        changeDto.setAccountId(scheduleBefore.getAccountId());
        // A null transmitter id or partition number is sent as 0 rather than null.
        changeDto.setTransmitterId(scheduleBefore.getTransmitterId() != null ? scheduleBefore.getTransmitterId() : 0L);
        changeDto.setPartitionNumber(scheduleBefore.getPartitionNumber() != null ? scheduleBefore.getPartitionNumber() : 0L);
        changeDto.setScheduleBefore(toRangeDto(scheduleBefore));
        changeDto.setScheduleAfter(toRangeDto(scheduleAfter));

        // Progress is shown just before enqueueing, and both callback paths hide it before
        // anything else.
        ifViewAttached(EditScheduleView::showSavingScheduleProgress);
        mMySolidServiceApiInterface.updateScheduleRange(changeDto).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                ifViewAttached(view -> {
                    view.hideSavingScheduleProgress();
                    // 200 and 204 count as saved and close the editor. 409 keeps the user on the
                    // editor with the changed-meanwhile message. Any other status, including other
                    // 2xx codes such as 201, shows the generic error.
                    switch (response.code()) {
                        case 200:
                        case 204:
                            view.showSavingScheduleSuccess();
                            view.returnToSchedule();
                            break;
                        case 409:
                            view.showScheduleChangedMeanwhileError();
                            break;
                        default:
                            view.showSavingScheduleError();
                            break;
                    }
                });
            }

            // A failure with no response at all ends the same way as an unexpected status.
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                ifViewAttached(view -> {
                    view.hideSavingScheduleProgress();
                    view.showSavingScheduleError();
                });
            }
        });
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * Copies the day name and all six times of an item into the wire DTO. It is used for both the
     * before and the after range, so the two are always built the same way.
     */
    private static MobileScheduleRangeDto toRangeDto(ScheduleItem scheduleItem) {
        MobileScheduleRangeDto range = new MobileScheduleRangeDto();
        range.setDay(scheduleItem.getDayName());
        range.setOpened(scheduleItem.getOpened());
        range.setClosed(scheduleItem.getClosed());
        range.setEarlyOpen(scheduleItem.getEarlyOpen());
        range.setLateOpen(scheduleItem.getLateOpen());
        range.setEarlyClose(scheduleItem.getEarlyClose());
        range.setLateClose(scheduleItem.getLateClose());
        return range;
    }
}
