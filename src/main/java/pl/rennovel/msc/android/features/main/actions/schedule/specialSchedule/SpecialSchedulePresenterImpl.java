/*
 * Keeps the special days of one schedule, whether account, transmitter or partition, in a list
 * adapter and adds or removes them on the server. onInitSpecialSchedule stores which schedule this
 * is, and the add and reload paths depend on that stored state. Adding sends one range and then
 * downloads all the account's schedules again to pick this schedule's special days out. Deleting
 * removes the item from the adapter after the server confirms. List clicks come back through
 * ClickListener and become a delete confirmation in the view. The adapter's item count decides
 * between the empty state and the list.
 */
package pl.rennovel.msc.android.features.main.actions.schedule.specialSchedule;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.features.main.actions.schedule.ScheduleSection;
import pl.rennovel.msc.android.features.shared.MySolidEventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.lib.features.core.schedule.MobileAccountSchedulesDto;
import pl.rennovel.msc.lib.features.core.schedule.MobileNewSpecialScheduleRangeDto;
import pl.rennovel.msc.lib.features.core.schedule.MobilePartitionScheduleDto;
import pl.rennovel.msc.lib.features.core.schedule.MobileScheduleChangeTargetDto;
import pl.rennovel.msc.lib.features.core.schedule.MobileScheduleDto;
import pl.rennovel.msc.lib.features.core.schedule.MobileSpecialScheduleRangeDto;
import pl.rennovel.msc.lib.features.core.schedule.MobileTransmitterScheduleDto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpecialSchedulePresenterImpl extends MySolidEventAwareBasePresenter<SpecialScheduleView>
        implements SpecialSchedulePresenter, SpecialScheduleRecyclerViewAdapter.ClickListener {

    private final MySolidServiceApiInterface mMySolidServiceApiInterface;
    private final NetworkService mNetworkService;
    private final Application mApplication;
    /**
     * Created here with this presenter as its click listener and kept for the presenter's
     * lifetime, so the fragment attaches this same instance.
     */
    private final SpecialScheduleRecyclerViewAdapter mSpecialScheduleRecyclerViewAdapter;

    /**
     * Identify the schedule being edited. They are set by onInitSpecialSchedule; before that the
     * account id is 0 and the rest are null.
     */
    private long mAccountId;
    private Long mTransmitterId;
    private Long mPartitionNumber;
    private MobileScheduleChangeTargetDto mTarget;

    @Inject
    public SpecialSchedulePresenterImpl(EventBus eventBus,
                                        IntentStarter intentStarter,
                                        SessionService sessionService,
                                        MySolidServiceApiInterface mySolidServiceApiInterface,
                                        NetworkService networkService,
                                        Application application) {
        super(eventBus, intentStarter, sessionService);
        mMySolidServiceApiInterface = mySolidServiceApiInterface;
        mNetworkService = networkService;
        mApplication = application;
        mSpecialScheduleRecyclerViewAdapter = new SpecialScheduleRecyclerViewAdapter(this, application);
    }

    @Override
    public SpecialScheduleRecyclerViewAdapter getSpecialScheduleRecyclerViewAdapter() {
        return mSpecialScheduleRecyclerViewAdapter;
    }

    @Override
    public void onInitSpecialSchedule(ScheduleSection scheduleSection) {
        mAccountId = scheduleSection.getAccountId();
        mTransmitterId = scheduleSection.getTransmitterId();
        mPartitionNumber = scheduleSection.getPartitionNumber();
        mTarget = scheduleSection.getTarget();
        showSpecialRanges(scheduleSection.getSpecialRanges());
        // The form starts empty, so Save starts disabled.
        ifViewAttached(view -> view.enableChangeButton(false));
    }

    @Override
    public void onItemClicked(long itemId) {
        ifViewAttached(view -> view.showDeleteConfirmation(itemId));
    }

    @Override
    public void onNewSpecialScheduleChanged(LocalDate day, LocalTime opened, LocalTime closed) {
        // Same rule as onAddSpecialSchedule: all three values set and opened strictly before
        // closed. With opened 10:00 and closed 09:30, or both at 10:00, Save stays disabled.
        boolean valid = day != null && opened != null && closed != null && opened.isBefore(closed);
        ifViewAttached(view -> view.enableChangeButton(valid));
    }

    @Override
    public void onAddSpecialSchedule(LocalDate day, LocalTime opened, LocalTime closed, String comment) {
        // Re-checks the form because the fragment passes its fields unchecked. An invalid form
        // only disables Save.
        if (day == null || opened == null || closed == null || !opened.isBefore(closed)) {
            ifViewAttached(view -> view.enableChangeButton(false));
            return;
        }
        if (!mNetworkService.hasInternetConnection()) {
            mNetworkService.showNoInternetConnectionMessage();
            return;
        }

        MobileSpecialScheduleRangeDto range = new MobileSpecialScheduleRangeDto();
        // Both ends fall on the picked day. Because opened is before closed, the range never
        // crosses midnight: 20:00 to 23:30 on one day becomes two times of that same day.
        range.setFrom(day.toLocalDateTime(opened));
        range.setTo(day.toLocalDateTime(closed));
        // The comment is trimmed, and an empty or whitespace-only comment is sent as null: "  late
        // " becomes "late", and "   " becomes null.
        range.setComment(comment != null && !comment.trim().isEmpty() ? comment.trim() : null);

        MobileNewSpecialScheduleRangeDto newSpecialSchedule = MobileNewSpecialScheduleRangeDto.builder()
                .target(mTarget)
                .accountId(mAccountId)
                .transmitterId(mTransmitterId != null ? mTransmitterId : 0L)
                .partitionNumber(mPartitionNumber != null ? mPartitionNumber : 0L)
                .ranges(Collections.singletonList(range))
                .build();

        // Save stays disabled while the request runs, so repeated taps can't send the same day
        // twice. It is enabled again only when the request fails.
        ifViewAttached(view -> view.enableChangeButton(false));
        mMySolidServiceApiInterface.setNewSpecialSchedule(newSpecialSchedule).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // The server returns no body, so no id comes back for the new day. The form is
                    // reset and the list is loaded again from the server instead of adding an item
                    // locally.
                    ifViewAttached(SpecialScheduleView::hideNewSpecialSchedule);
                    reloadSpecialRanges();
                } else {
                    ifViewAttached(view -> {
                        view.enableChangeButton(true);
                        view.showServerCommunicationError();
                    });
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                ifViewAttached(view -> {
                    view.enableChangeButton(true);
                    view.showServerCommunicationError();
                });
            }
        });
    }

    @Override
    public void onDeleteSpecialSchedule(long specialScheduleId) {
        if (!mNetworkService.hasInternetConnection()) {
            mNetworkService.showNoInternetConnectionMessage();
            return;
        }
        mMySolidServiceApiInterface.deleteSpecialSchedule(specialScheduleId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // Success updates the adapter in place without reloading. This runs even when
                    // no view is attached, because the presenter owns the adapter.
                    mSpecialScheduleRecyclerViewAdapter.removeById(specialScheduleId);
                    showEmptyStateIfNeeded();
                } else {
                    ifViewAttached(SpecialScheduleView::showServerCommunicationError);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                ifViewAttached(SpecialScheduleView::showServerCommunicationError);
            }
        });
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * Downloads the schedules again and shows the special days of this schedule as the server has them now.
     */
    private void reloadSpecialRanges() {
        // Downloads the schedules of the whole account. findSchedule then picks the one this
        // presenter was initialised for, and a failed or unmatched response shows the
        // communication error.
        mMySolidServiceApiInterface.getScheduleForAccount(mAccountId).enqueue(new Callback<MobileAccountSchedulesDto>() {
            @Override
            public void onResponse(Call<MobileAccountSchedulesDto> call, Response<MobileAccountSchedulesDto> response) {
                MobileScheduleDto schedule = response.isSuccessful() ? findSchedule(response.body()) : null;
                if (schedule != null) {
                    showSpecialRanges(schedule.getSpecialRanges());
                } else {
                    ifViewAttached(SpecialScheduleView::showServerCommunicationError);
                }
            }

            @Override
            public void onFailure(Call<MobileAccountSchedulesDto> call, Throwable t) {
                ifViewAttached(SpecialScheduleView::showServerCommunicationError);
            }
        });
    }

    /**
     * For an ACCOUNT target, returns the account's own schedule. Otherwise it walks the
     * transmitters for the one matching mTransmitterId: a TRANSMITTER target returns that
     * transmitter's schedule, and any other target searches its partitions for mPartitionNumber.
     * It returns null when the body, the lists or the needed ids are missing, or when nothing
     * matches.
     */
    private MobileScheduleDto findSchedule(MobileAccountSchedulesDto schedules) {
        if (schedules == null) {
            return null;
        }
        if (mTarget == MobileScheduleChangeTargetDto.ACCOUNT) {
            return schedules.getSchedule();
        }
        if (schedules.getTransmitters() == null || mTransmitterId == null) {
            return null;
        }
        for (MobileTransmitterScheduleDto transmitter : schedules.getTransmitters()) {
            if (transmitter.getTransmitterId() != mTransmitterId) {
                continue;
            }
            if (mTarget == MobileScheduleChangeTargetDto.TRANSMITTER) {
                return transmitter.getSchedule();
            }
            if (transmitter.getPartitions() != null && mPartitionNumber != null) {
                for (MobilePartitionScheduleDto partition : transmitter.getPartitions()) {
                    if (partition.getNumber() == mPartitionNumber) {
                        return partition.getSchedule();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds list items from the wire ranges, treating a null list as empty and a missing added-by
     * user as a null email. It then replaces the adapter contents and updates the empty state.
     */
    private void showSpecialRanges(List<MobileSpecialScheduleRangeDto> specialRanges) {
        List<SpecialScheduleItem> items = new ArrayList<>();
        if (specialRanges != null) {
            for (MobileSpecialScheduleRangeDto range : specialRanges) {
                items.add(SpecialScheduleItem.builder()
                        .id(range.getId())
                        .from(range.getFrom())
                        .to(range.getTo())
                        .comment(range.getComment())
                        .addedByWebUserEmail(range.getAddedByWebUser() != null ? range.getAddedByWebUser().getEmail() : null)
                        .addedDateTime(range.getAddedTime())
                        .build());
            }
        }
        // Sorted by start time, earliest first, so the list order does not depend on the order the
        // server sent.
        Collections.sort(items, (first, second) -> first.getFrom().compareTo(second.getFrom()));
        mSpecialScheduleRecyclerViewAdapter.clearAndAddAll(items);
        showEmptyStateIfNeeded();
    }

    private void showEmptyStateIfNeeded() {
        // Goes by the adapter's count, so both the full load and a single delete switch to the
        // empty state when the last item is gone.
        if (mSpecialScheduleRecyclerViewAdapter.getItemCount() == 0) {
            ifViewAttached(SpecialScheduleView::doEmptyStateFragment);
        } else {
            ifViewAttached(SpecialScheduleView::hideEmptyView);
        }
    }
}
