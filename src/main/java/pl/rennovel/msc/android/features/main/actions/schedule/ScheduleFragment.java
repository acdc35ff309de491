/*
 * Shows a property's schedules as a sectioned list, switching between that list and an empty-state
 * panel that also acts as a retry button. The list's adapter comes from the presenter.
 * onCreateView binds the views, reads the property id from the arguments, prepares the progress
 * dialog and attaches the adapter. onViewCreated then asks the presenter to load that property,
 * and the presenter drives the screen through the ScheduleView callbacks. Edit and
 * special-schedule requests go on to the host activity's presenter, so the fragment must be hosted
 * by PropertyActionsActivity.
 */
package pl.rennovel.msc.android.features.main.actions.schedule;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;
import pl.rennovel.msc.android.utility.BigToast;

/**
 * Schedule fragment
 */

public class ScheduleFragment extends MvpFragment<ScheduleView, SchedulePresenter> implements ScheduleView {
  /**
   * ARG Schedule property id
   */
  public static final String ARG_SCHEDULE_PROPERTY_ID = "pl.rennovel.msc.android.features.main.actions.schedule.ARG_SCHEDULE_PROPERTY_ID";
  /**
   * Schedule Recycler View
   */
  @BindView(R.id.schedule_recyclerView)
  protected RecyclerView mScheduleRecyclerView;

  /**
   * Empty State View
   */
  @BindView(R.id.empty_state_view)
  protected LinearLayout mEmptyView;
  /**
   * Empty state view Text
   */
  @BindView(R.id.empty_state_view_text)
  protected TextView mEmptyStateViewTextView;
  /**
   * Unbinder
   */
  private Unbinder mUnbinder;
  /**
   * Dialog progress schedule
   */
  private ProgressDialog mGettingSchedulesProgress;

  /**
   * Read once in onCreateView and reused by both the initial load in onViewCreated and the retry
   * click.
   */
  private Long mPropertyId;


  @Override
  public SchedulePresenter createPresenter() {
    // Takes the presenter from the application's component, so the running application must be
    // MySolidApp.
    return ((MySolidApp) getActivity().getApplication()).getMySolidAppComponent().schedulePresenter();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View v = inflater.inflate(R.layout.fragment_schedule, container, false);
    mUnbinder = ButterKnife.bind(this, v);

    Bundle args = getArguments();
    // Bundle.getLong yields 0 when the key is absent.
    mPropertyId = args.getLong(ARG_SCHEDULE_PROPERTY_ID);

    // Tapping the empty or error panel reloads schedules for the same property.
    mEmptyView.setOnClickListener(view -> getPresenter().onGetSchedules(mPropertyId));

    // The dialog belongs to the fragment instance, not its view, so a recreated view reuses the
    // existing dialog instead of building a second one.
    if (mGettingSchedulesProgress == null) {
      mGettingSchedulesProgress = new ProgressDialog(getContext());
      // Not cancelable, so it stays on screen until hideGettingSchedulesProgress dismisses it.
      mGettingSchedulesProgress.setCancelable(false);
      mGettingSchedulesProgress.setMessage(getString(R.string.additional_services_getting_schedule_progress));
    }
    initRecyclerView();
    return v;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this the bound view fields are null until the next onCreateView.
    mUnbinder.unbind();
  }

  @Override
  public void doEmptyStateFragment() {
    mEmptyView.setVisibility(View.VISIBLE);
    mScheduleRecyclerView.setVisibility(View.GONE);
    mEmptyStateViewTextView.setText(getString(R.string.no_schedule));
  }

  @Override
  public void doErrorView() {
    mEmptyView.setVisibility(View.VISIBLE);
    mScheduleRecyclerView.setVisibility(View.GONE);
    mEmptyStateViewTextView.setText(getString(R.string.error_server_connection_tap_to_refresh));
  }

  @Override
  public void hideEmptyView() {
    // Guarded because unbind nulls these fields; a call that arrives after the view is gone does
    // nothing.
    if (mEmptyView != null && mScheduleRecyclerView != null) {
      mEmptyView.setVisibility(View.GONE);
      mScheduleRecyclerView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showNoInternetConnectionError() {
    BigToast.makeText(getContext(), R.string.label_no_internet_connection, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void hideGettingSchedulesProgress() {
    if (this.mGettingSchedulesProgress != null) {
      this.mGettingSchedulesProgress.dismiss();
    }
  }

  @Override
  public void showGettingSchedulesProgress() {
    if (this.mGettingSchedulesProgress != null) {
      this.mGettingSchedulesProgress.show();
    }
  }

  @Override
  public void showGettingSchedulesError() {
    Toast.makeText(getContext(), getString(R.string.additional_schedule_error_getting), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showEditSchedule(ScheduleItem scheduleItem) {
    ((PropertyActionsActivity) getActivity()).getPresenter().doShowEditSchedule(scheduleItem);
  }

  @Override
  public void showSpecialSchedule(ScheduleSection section, String title) {
    ((PropertyActionsActivity) getActivity()).getPresenter().doShowSpecialSchedule(section, title);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after onCreateView has bound the views and read mPropertyId, so the first load uses a
    // real id and live views.
    getPresenter().onInitSchedule(mPropertyId);
  }

  private void initRecyclerView() {
    mScheduleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // The fragment never fills this adapter itself; the list shows whatever adapter the presenter
    // returns.
    mScheduleRecyclerView.setAdapter(getPresenter().getSectionedAdapter());
  }
}
