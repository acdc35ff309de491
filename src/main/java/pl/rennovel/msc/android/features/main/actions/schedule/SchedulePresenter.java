package pl.rennovel.msc.android.features.main.actions.schedule;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

/**
 * Schedule presenter
 */

public interface SchedulePresenter extends MvpPresenter<ScheduleView> {
  /**
   * Init schedule
   */
  void onInitSchedule(long mPropertyId);

  /**
   * On Get Schedules
   *
   * @param mPropertyId property id
   */
  void onGetSchedules(Long mPropertyId);

  /**
   * Do show edit schedule
   *
   * @param scheduleItem schedule item
   */
  void doShowEditSchedule(ScheduleItem scheduleItem);

  /**
   * The fragment attaches this adapter to its RecyclerView. Note that onInitSchedule takes a
   * primitive long, while onGetSchedules takes a Long.
   */
  SectionedRecyclerViewAdapter getSectionedAdapter();
}
