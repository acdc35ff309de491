package pl.rennovel.msc.android.features.main.actions.schedule;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Schedule view
 */
public interface ScheduleView extends MvpView {
  /**
   * Show the empty state (no schedule)
   */
  void doEmptyStateFragment();

  /**
   * Show the error state (tap to refresh)
   */
  void doErrorView();

  /**
   * Hide the empty state and show the schedule
   */
  void hideEmptyView();

  /**
   * This is called instead of sending the request when there is no connection.
   */
  void showNoInternetConnectionError();

  /**
   * It is called before the answer is checked, on success as well as on error.
   */
  void hideGettingSchedulesProgress();

  void showGettingSchedulesProgress();

  /**
   * This follows doErrorView after a failed request or an answer that is not 200 with a body.
   */
  void showGettingSchedulesError();

  /**
   * Show the edit view of one range of the schedule
   *
   * @param scheduleItem the range to edit
   */
  void showEditSchedule(ScheduleItem scheduleItem);

  /**
   * Show the special days of one schedule
   *
   * @param section        the schedule (section) whose special days are shown
   * @param title          title of the schedule
   */
  void showSpecialSchedule(ScheduleSection section, String title);
}
