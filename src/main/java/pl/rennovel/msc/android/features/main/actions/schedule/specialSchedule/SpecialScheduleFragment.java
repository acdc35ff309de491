/*
 * Shows the special days of one schedule and a collapsible form for adding one. The list adapter
 * belongs to the presenter, so the presenter fills it and the fragment only attaches it. Date and
 * time pickers write into mDay, mOpened and mClosed. After each pick the labels are redrawn and
 * the presenter decides whether Save is enabled. Save hands the values and comment to the
 * presenter, which calls back through the view methods to reset the form, toggle the button,
 * confirm a delete or switch the empty state. setScheduleSection must be called before the view is
 * created, otherwise onViewCreated sends the user back to the schedule.
 */
package pl.rennovel.msc.android.features.main.actions.schedule.specialSchedule;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.dialog.TimePickerDialogFragment;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;
import pl.rennovel.msc.android.features.main.actions.schedule.ScheduleSection;
import pl.rennovel.msc.android.utility.BigToast;
import pl.rennovel.msc.android.utility.LanguageUtils;

/**
 * The special days of one schedule: the list (each with its remove button) and the form of a new special day
 * (its date, opening and closing time and a comment).
 */
public class SpecialScheduleFragment extends MvpFragment<SpecialScheduleView, SpecialSchedulePresenter>
        implements SpecialScheduleView {

    /**
     * Day number, full month name in the current locale, then the four-digit year.
     */
    private static final String FORMAT_DATE = "d MMMM, yyyy";
    private static final String FORMAT_HOUR_MINUTE = "HH:mm";
    public static final String TAG_TIME_PICKER = "SpecialScheduleTimePicker";

    /**
     * Kept only in plain fields, not in the arguments bundle, so both are null after the fragment
     * is recreated.
     */
    private ScheduleSection mScheduleSection;
    private String mLabel;

    private RecyclerView mSpecialScheduleRecyclerView;
    private LinearLayout mEmptyView;
    private TextView mEmptyStateViewTextView;
    private LinearLayout mNewSpecialScheduleLayout;
    private Button mNewSpecialScheduleButton;
    private TextView mDateTextView;
    private TextView mOpenedTextView;
    private TextView mClosedTextView;
    private EditText mCommentEditText;
    private Button mSaveButton;

    /**
     * Values picked in the new-day form. Null means not picked yet, and hideNewSpecialSchedule
     * resets all three to null.
     */
    private LocalDate mDay;
    private LocalTime mOpened;
    private LocalTime mClosed;

    /**
     * The schedule whose special days are shown, and its title; set before the fragment is shown
     */
    public void setScheduleSection(ScheduleSection scheduleSection, String label) {
        mScheduleSection = scheduleSection;
        mLabel = label;
    }

    @NonNull
    @Override
    public SpecialSchedulePresenter createPresenter() {
        return ((MySolidApp) getActivity().getApplication()).getMySolidAppComponent().specialSchedulePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_schedule, container, false);

        TextView titleTextView = view.findViewById(R.id.text_special_schedule_title);
        mSpecialScheduleRecyclerView = view.findViewById(R.id.special_schedule_recyclerView);
        mEmptyView = view.findViewById(R.id.empty_state_view);
        mEmptyStateViewTextView = view.findViewById(R.id.empty_state_view_text);
        mNewSpecialScheduleLayout = view.findViewById(R.id.layout_new_special_schedule);
        mNewSpecialScheduleButton = view.findViewById(R.id.button_special_schedule_new);
        mDateTextView = view.findViewById(R.id.text_new_special_schedule_date);
        mOpenedTextView = view.findViewById(R.id.text_new_special_schedule_opened);
        mClosedTextView = view.findViewById(R.id.text_new_special_schedule_closed);
        mCommentEditText = view.findViewById(R.id.edit_new_special_schedule_comment);
        mSaveButton = view.findViewById(R.id.button_new_special_schedule_save);
        Button cancelButton = view.findViewById(R.id.button_new_special_schedule_cancel);

        titleTextView.setText(mLabel);
        mSpecialScheduleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is the presenter's own instance, so items the presenter loads or removes
        // appear here without the fragment copying them.
        mSpecialScheduleRecyclerView.setAdapter(getPresenter().getSpecialScheduleRecyclerViewAdapter());

        mNewSpecialScheduleButton.setOnClickListener(v -> {
            mNewSpecialScheduleLayout.setVisibility(View.VISIBLE);
            mNewSpecialScheduleButton.setVisibility(View.GONE);
        });
        mDateTextView.setOnClickListener(v -> pickDate());
        // The current value is read at click time, so the picker opens at the last chosen time.
        // The setter lambda stores the picked value back into the matching field.
        mOpenedTextView.setOnClickListener(v -> pickTime(mOpened, R.string.special_schedule_opened_label, time -> mOpened = time));
        mClosedTextView.setOnClickListener(v -> pickTime(mClosed, R.string.special_schedule_closed_label, time -> mClosed = time));
        // Values are passed as they are, possibly null. The presenter checks them again before
        // sending.
        mSaveButton.setOnClickListener(v -> getPresenter().onAddSpecialSchedule(mDay, mOpened, mClosed,
                mCommentEditText.getText().toString()));
        cancelButton.setOnClickListener(v -> hideNewSpecialSchedule());

        // Starts with the form collapsed, its labels at their placeholders and Save disabled,
        // whatever was picked in an earlier view.
        hideNewSpecialSchedule();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mScheduleSection != null) {
            getPresenter().onInitSpecialSchedule(mScheduleSection);
        } else if (getActivity() instanceof PropertyActionsActivity) {
            // nothing to show (e.g. the screen was recreated): back to the schedule
            ((PropertyActionsActivity) getActivity()).getPresenter().doShowSchedule();
        }
    }

    /**
     * Opens at the picked day, or at today when none is picked yet.
     */
    private void pickDate() {
        LocalDate day = mDay != null ? mDay : new LocalDate();
        new DatePickerDialog(getContext(), (view, year, monthOfYear, dayOfMonth) -> {
            // DatePickerDialog counts months from 0 and Joda counts them from 1. Picking March
            // gives monthOfYear 2, which is stored as month 3, and the opposite shift is applied
            // when the dialog opens.
            mDay = new LocalDate(year, monthOfYear + 1, dayOfMonth);
            showNewSpecialSchedule();
        }, day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth()).show();
    }

    /**
     * Shows the time picker in the child fragment manager under TAG_TIME_PICKER. On a pick it
     * stores the time through setter, then redraws the form.
     */
    private void pickTime(LocalTime current, int titleId, TimePickerDialogFragment.OnTimePickedListener setter) {
        TimePickerDialogFragment.newInstance(current, getString(titleId), time -> {
            setter.onTimePicked(time);
            showNewSpecialSchedule();
        }).show(getChildFragmentManager(), TAG_TIME_PICKER);
    }

    private void showNewSpecialSchedule() {
        // A picker callback can arrive after the view is gone. The method stops there so it
        // neither writes to stale views nor asks the presenter about the form.
        if (getView() == null) {
            return;
        }
        mDateTextView.setText(mDay != null
                ? mDay.toString(FORMAT_DATE, LanguageUtils.getCurrentLocale(getContext()))
                : getString(R.string.special_schedule_pick_date));
        // A time not picked yet shows as "--:--", the same placeholder that hideNewSpecialSchedule
        // restores.
        mOpenedTextView.setText(mOpened != null ? mOpened.toString(FORMAT_HOUR_MINUTE) : "--:--");
        mClosedTextView.setText(mClosed != null ? mClosed.toString(FORMAT_HOUR_MINUTE) : "--:--");
        // Every redraw asks the presenter to re-check the form. This is the only way Save becomes
        // enabled while the user edits.
        getPresenter().onNewSpecialScheduleChanged(mDay, mOpened, mClosed);
    }

    @Override
    public void enableChangeButton(boolean enable) {
        // The presenter can call this when the view is not bound, for example from a network
        // callback, so a null button is skipped.
        if (mSaveButton != null) {
            mSaveButton.setEnabled(enable);
        }
    }

    @Override
    public void showDeleteConfirmation(long specialScheduleId) {
        // Only the positive button triggers the delete. The negative button has no listener and
        // just closes the dialog.
        new AlertDialog.Builder(getContext(), R.style.AppTheme_Light_Dialog)
                .setTitle(R.string.special_schedule_remove_title)
                .setMessage(R.string.special_schedule_remove_question)
                .setPositiveButton(R.string.special_schedule_remove_confirm,
                        (dialog, which) -> getPresenter().onDeleteSpecialSchedule(specialScheduleId))
                .setNegativeButton(R.string.button_cancel, null)
                .show();
    }

    @Override
    public void hideNewSpecialSchedule() {
        mDay = null;
        mOpened = null;
        mClosed = null;
        // The picked values are cleared in any case. The widgets are touched only when views are
        // bound, and the layout field stands for all of them because onCreateView assigns them
        // together.
        if (mNewSpecialScheduleLayout != null) {
            mCommentEditText.setText("");
            mNewSpecialScheduleLayout.setVisibility(View.GONE);
            mNewSpecialScheduleButton.setVisibility(View.VISIBLE);
            mDateTextView.setText(R.string.special_schedule_pick_date);
            mOpenedTextView.setText("--:--");
            mClosedTextView.setText("--:--");
            mSaveButton.setEnabled(false);
        }
    }

    @Override
    public void showServerCommunicationError() {
        BigToast.makeText(getContext(), R.string.error_server_communication_failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void doEmptyStateFragment() {
        // The list and the empty-state view are shown one at a time: this shows the empty text and
        // hides the list, and hideEmptyView does the reverse.
        mEmptyView.setVisibility(View.VISIBLE);
        mSpecialScheduleRecyclerView.setVisibility(View.GONE);
        mEmptyStateViewTextView.setText(R.string.no_special_schedule);
    }

    @Override
    public void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
        mSpecialScheduleRecyclerView.setVisibility(View.VISIBLE);
    }
}
