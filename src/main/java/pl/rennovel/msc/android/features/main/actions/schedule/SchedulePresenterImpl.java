/*
 * Loads one property's schedules from the service API and turns them into sections of a
 * SectionedRecyclerViewAdapter that the schedule view displays. Each load clears the adapter and
 * adds the account's own schedule. Then, for every transmitter, it adds that transmitter's
 * schedule followed by its partitions' schedules, skipping any schedule that is null. Each day
 * range becomes a ScheduleItem, sorted by day. The presenter also listens to the sections: taps on
 * a range or on the special-days button go to the view, while header taps fold the section here.
 */
package pl.rennovel.msc.android.features.main.actions.schedule;

import android.app.Application;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.shared.MySolidEventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.lib.features.core.schedule.MobileAccountSchedulesDto;
import pl.rennovel.msc.lib.features.core.schedule.MobilePartitionScheduleDto;
import pl.rennovel.msc.lib.features.core.schedule.MobileScheduleChangeTargetDto;
import pl.rennovel.msc.lib.features.core.schedule.MobileScheduleDto;
import pl.rennovel.msc.lib.features.core.schedule.MobileScheduleRangeDto;
import pl.rennovel.msc.lib.features.core.schedule.MobileTransmitterScheduleDto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads the schedules of the property (GET api/schedules) and shows each of them (the property's, its
 * transmitters' and their partitions') as a {@link ScheduleSection}.
 */
public class SchedulePresenterImpl extends MySolidEventAwareBasePresenter<ScheduleView>
        implements SchedulePresenter, ScheduleSection.OnScheduleSectionClickListener {

    private final MySolidServiceApiInterface mMySolidServiceApiInterface;
    private final NetworkService mNetworkService;
    private final Application mApplication;
    /**
     * One adapter for the presenter's whole lifetime. The view gets it through
     * getSectionedAdapter, and each load refills it in place.
     */
    private final SectionedRecyclerViewAdapter mSectionedAdapter = new SectionedRecyclerViewAdapter();

    @Inject
    public SchedulePresenterImpl(EventBus eventBus,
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
    public SectionedRecyclerViewAdapter getSectionedAdapter() {
        return mSectionedAdapter;
    }

    @Override
    public void onInitSchedule(long mPropertyId) {
        // The first load and later refreshes share the same path.
        onGetSchedules(mPropertyId);
    }

    @Override
    public void onGetSchedules(Long mPropertyId) {
        // Without a connection no request is made and no progress is shown, so there is nothing to
        // hide afterwards.
        if (!mNetworkService.hasInternetConnection()) {
            ifViewAttached(ScheduleView::showNoInternetConnectionError);
            return;
        }
        ifViewAttached(ScheduleView::showGettingSchedulesProgress);
        mMySolidServiceApiInterface.getScheduleForAccount(mPropertyId).enqueue(new Callback<MobileAccountSchedulesDto>() {
            @Override
            public void onResponse(Call<MobileAccountSchedulesDto> call, Response<MobileAccountSchedulesDto> response) {
                ifViewAttached(ScheduleView::hideGettingSchedulesProgress);
                // Only HTTP 200 with a body counts as success. Any other code, e.g. 204 or 500,
                // shows the error state and leaves the previous sections in the adapter.
                if (response.code() == 200 && response.body() != null) {
                    showSchedules(response.body());
                } else {
                    ifViewAttached(view -> {
                        view.doErrorView();
                        view.showGettingSchedulesError();
                    });
                }
            }

            @Override
            public void onFailure(Call<MobileAccountSchedulesDto> call, Throwable t) {
                // On a network failure the progress is hidden here as well, since onResponse never
                // ran.
                ifViewAttached(view -> {
                    view.hideGettingSchedulesProgress();
                    view.doErrorView();
                    view.showGettingSchedulesError();
                });
            }
        });
    }

    @Override
    public void doShowEditSchedule(ScheduleItem scheduleItem) {
        ifViewAttached(view -> view.showEditSchedule(scheduleItem));
    }

    @Override
    public void onScheduleItemClicked(ScheduleItem scheduleItem) {
        doShowEditSchedule(scheduleItem);
    }

    @Override
    public void onSpecialScheduleClicked(ScheduleSection scheduleSection) {
        // The section's title becomes the label of the special days screen.
        ifViewAttached(view -> view.showSpecialSchedule(scheduleSection, scheduleSection.getTitle()));
    }

    @Override
    public void onHeaderClicked(ScheduleSection scheduleSection) {
        // Folding changes the section's getContentItemsTotal, so the whole adapter is notified to
        // redraw the row counts and the arrow.
        scheduleSection.setExpanded(!scheduleSection.isExpanded());
        mSectionedAdapter.notifyDataSetChanged();
    }

    private void showSchedules(MobileAccountSchedulesDto schedules) {
        // Clears the previous sections so that a refresh does not add duplicates.
        mSectionedAdapter.removeAllSections();
        long accountId = schedules.getAccountId();

        if (schedules.getSchedule() != null) {
            // Falls back to a generic title when the account has no name.
            String title = schedules.getName() != null ? schedules.getName()
                    : mApplication.getString(R.string.schedule_property_title);
            addSection(title, accountId, null, null, MobileScheduleChangeTargetDto.ACCOUNT, schedules.getSchedule());
        }
        if (schedules.getTransmitters() != null) {
            for (MobileTransmitterScheduleDto transmitter : schedules.getTransmitters()) {
                long transmitterId = transmitter.getTransmitterId();
                // A transmitter without its own schedule adds no section, but its partitions are
                // still checked.
                if (transmitter.getSchedule() != null) {
                    addSection(mApplication.getString(R.string.schedule_transmitter_title, transmitter.getAddress()),
                            accountId, transmitterId, null, MobileScheduleChangeTargetDto.TRANSMITTER, transmitter.getSchedule());
                }
                if (transmitter.getPartitions() != null) {
                    for (MobilePartitionScheduleDto partition : transmitter.getPartitions()) {
                        if (partition.getSchedule() != null) {
                            // The title uses the partition number and label, with an empty label
                            // when it is null. The number is widened to long to match the Long
                            // ids. For example, partition 2 on transmitter 7 gets transmitterId 7
                            // and partitionNumber 2.
                            addSection(mApplication.getString(R.string.schedule_partition_title, partition.getNumber(),
                                    partition.getLabel() != null ? partition.getLabel() : ""),
                                    accountId, transmitterId, (long) partition.getNumber(),
                                    MobileScheduleChangeTargetDto.PARTITION, partition.getSchedule());
                        }
                    }
                }
            }
        }
        mSectionedAdapter.notifyDataSetChanged();

        // Empty state only when no section was added. Each section declares a header and footer,
        // which the adapter counts even when the section has no ranges or is folded.
        if (mSectionedAdapter.getItemCount() == 0) {
            ifViewAttached(ScheduleView::doEmptyStateFragment);
        } else {
            ifViewAttached(ScheduleView::hideEmptyView);
        }
    }

    private void addSection(String title, long accountId, Long transmitterId, Long partitionNumber,
                            MobileScheduleChangeTargetDto target, MobileScheduleDto schedule) {
        List<ScheduleItem> items = new ArrayList<>();
        // A schedule with null ranges still gets a section, with no rows but with its header and
        // special-days footer.
        if (schedule.getRanges() != null) {
            for (MobileScheduleRangeDto range : schedule.getRanges()) {
                // Every item carries its full target (account, transmitter, partition) and the
                // schedule's special ranges, so the edit screen can build a changed copy on its
                // own.
                items.add(ScheduleItem.builder()
                        .accountId(accountId)
                        .transmitterId(transmitterId)
                        .partitionNumber(partitionNumber)
                        .targetDto(target)
                        .dayName(range.getDay())
                        .opened(range.getOpened())
                        .closed(range.getClosed())
                        .earlyOpen(range.getEarlyOpen())
                        .lateOpen(range.getLateOpen())
                        .earlyClose(range.getEarlyClose())
                        .lateClose(range.getLateClose())
                        .isSpecial(false)
                        .specialRanges(schedule.getSpecialRanges())
                        .modifiedByWebUserId(range.getModifiedByWebUser() != null ? range.getModifiedByWebUser().getId() : null)
                        .modifiedByWebUserEmail(range.getModifiedByWebUser() != null ? range.getModifiedByWebUser().getEmail() : null)
                        .modifiedDateTime(range.getModifiedDateTime())
                        .build());
            }
        }
        // Orders rows by the day enum's ordinal, and items with no day go last
        // (Integer.MAX_VALUE). Collections.sort is stable, so two ranges on the same day keep the
        // server's order. For example, ordinals 4, null, 0 become 0, 4, null.
        Collections.sort(items, new Comparator<ScheduleItem>() {
            @Override
            public int compare(ScheduleItem first, ScheduleItem second) {
                int firstDay = first.getDayName() != null ? first.getDayName().ordinal() : Integer.MAX_VALUE;
                int secondDay = second.getDayName() != null ? second.getDayName().ordinal() : Integer.MAX_VALUE;
                return Integer.compare(firstDay, secondDay);
            }
        });
        // The presenter registers itself as the section's click listener.
        mSectionedAdapter.addSection(new ScheduleSection(title, accountId, transmitterId, partitionNumber, target,
                items, schedule.getSpecialRanges(), this));
    }
}
