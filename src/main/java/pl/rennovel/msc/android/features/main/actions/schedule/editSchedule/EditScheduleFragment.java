/*
 * Shows one ScheduleItem for editing. onCreateView copies its two times and four tolerances into
 * fields, and each picker dialog writes one field back and redraws the values. save sends the
 * original item and an edited copy to the presenter. The item must be set with setScheduleItem
 * before the fragment is shown, because it is not kept in the arguments. The presenter reports
 * progress, success and errors through the view methods. Cancel, or a missing item, returns to the
 * schedule through the hosting PropertyActionsActivity's presenter.
 */
package pl.rennovel.msc.android.features.main.actions.schedule.editSchedule;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import org.joda.time.LocalTime;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.dialog.NumberPickerDialog;
import pl.rennovel.msc.android.dialog.TimePickerDialogFragment;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;
import pl.rennovel.msc.android.features.main.actions.schedule.ScheduleItem;
import pl.rennovel.msc.android.features.main.actions.schedule.ScheduleSection;
import pl.rennovel.msc.android.utility.BigToast;

/**
 * Edits one day range of a schedule: its opening and closing time (time pickers) and the tolerances of
 * opening and closing (number pickers, in minutes), saved with PUT api/schedules/range.
 */
public class EditScheduleFragment extends MvpFragment<EditScheduleView, EditSchedulePresenter> implements EditScheduleView {

    private static final String FORMAT_HOUR_MINUTE = "HH:mm";
    private static final String FORMAT_MODIFIED_DATE_TIME = "dd.MM.yyyy, HH:mm";
    public static final String TAG_TIME_PICKER = "EditScheduleTimePicker";
    public static final String TAG_NUMBER_PICKER = "EditScheduleNumberPicker";

    /**
     * Kept only in this instance, so a fragment recreated by the system starts with null here.
     */
    private ScheduleItem mScheduleItem;

    /**
     * Working copies of the edited values. Only save reads them, so cancel simply discards them.
     */
    private LocalTime mOpened;
    private LocalTime mClosed;
    private int mEarlyOpen;
    private int mLateOpen;
    private int mEarlyClose;
    private int mLateClose;

    private TextView mOpenedTextView;
    private TextView mClosedTextView;
    private TextView mEarlyOpenTextView;
    private TextView mLateOpenTextView;
    private TextView mEarlyCloseTextView;
    private TextView mLateCloseTextView;

    private ProgressDialog mSavingScheduleProgress;

    /**
     * The range to edit, set before the fragment is shown
     */
    public void setScheduleItem(ScheduleItem scheduleItem) {
        mScheduleItem = scheduleItem;
    }

    public ScheduleItem getScheduleItem() {
        return mScheduleItem;
    }

    @NonNull
    @Override
    public EditSchedulePresenter createPresenter() {
        // The application must be MySolidApp; the presenter comes from its component.
        return ((MySolidApp) getActivity().getApplication()).getMySolidAppComponent().editSchedulePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_schedule, container, false);

        TextView titleTextView = view.findViewById(R.id.text_edit_schedule_title);
        TextView modifiedTextView = view.findViewById(R.id.text_edit_schedule_modified);
        mOpenedTextView = view.findViewById(R.id.text_edit_schedule_opened);
        mClosedTextView = view.findViewById(R.id.text_edit_schedule_closed);
        mEarlyOpenTextView = view.findViewById(R.id.text_edit_schedule_early_open);
        mLateOpenTextView = view.findViewById(R.id.text_edit_schedule_late_open);
        mEarlyCloseTextView = view.findViewById(R.id.text_edit_schedule_early_close);
        mLateCloseTextView = view.findViewById(R.id.text_edit_schedule_late_close);
        Button saveButton = view.findViewById(R.id.button_edit_schedule_save);
        Button cancelButton = view.findViewById(R.id.button_edit_schedule_cancel);

        // Created once per fragment instance and reused when the view is rebuilt. It cannot be
        // cancelled, so the user waits for the save result.
        if (mSavingScheduleProgress == null) {
            mSavingScheduleProgress = new ProgressDialog(getContext());
            mSavingScheduleProgress.setCancelable(false);
            mSavingScheduleProgress.setMessage(getString(R.string.edit_schedule_saving_progress));
        }

        // With no item, the fields keep their defaults (null times, zero minutes) and
        // onViewCreated leaves the screen.
        if (mScheduleItem != null) {
            mOpened = mScheduleItem.getOpened();
            mClosed = mScheduleItem.getClosed();
            mEarlyOpen = mScheduleItem.getEarlyOpen();
            mLateOpen = mScheduleItem.getLateOpen();
            mEarlyClose = mScheduleItem.getEarlyClose();
            mLateClose = mScheduleItem.getLateClose();

            titleTextView.setText(mScheduleItem.getDayName() != null
                    ? getString(R.string.edit_schedule_title, ScheduleSection.dayName(getContext(), mScheduleItem.getDayName()))
                    : getString(R.string.edit_schedule_title, ""));
            // The line appears when either the change time or the editor's e-mail is known. A
            // missing part is shown as an empty string.
            if (mScheduleItem.getModifiedDateTime() != null || mScheduleItem.getModifiedByWebUserEmail() != null) {
                modifiedTextView.setText(getString(R.string.edit_schedule_modified,
                        mScheduleItem.getModifiedDateTime() != null
                                ? mScheduleItem.getModifiedDateTime().toString(FORMAT_MODIFIED_DATE_TIME) : "",
                        mScheduleItem.getModifiedByWebUserEmail() != null ? mScheduleItem.getModifiedByWebUserEmail() : ""));
                modifiedTextView.setVisibility(View.VISIBLE);
            } else {
                modifiedTextView.setVisibility(View.GONE);
            }
        }
        // Runs even without an item, so the screen then shows --:-- and zero minutes.
        showValues();

        // Each listener passes the setter for its own field, so one helper serves both times.
        mOpenedTextView.setOnClickListener(v -> pickTime(mOpened, R.string.edit_schedule_opened, time -> mOpened = time));
        mClosedTextView.setOnClickListener(v -> pickTime(mClosed, R.string.edit_schedule_closed, time -> mClosed = time));
        // The four tolerance fields share pickMinutes in the same way.
        mEarlyOpenTextView.setOnClickListener(v -> pickMinutes(R.string.edit_schedule_early_open, minutes -> mEarlyOpen = minutes));
        mLateOpenTextView.setOnClickListener(v -> pickMinutes(R.string.edit_schedule_late_open, minutes -> mLateOpen = minutes));
        mEarlyCloseTextView.setOnClickListener(v -> pickMinutes(R.string.edit_schedule_early_close, minutes -> mEarlyClose = minutes));
        mLateCloseTextView.setOnClickListener(v -> pickMinutes(R.string.edit_schedule_late_close, minutes -> mLateClose = minutes));
        saveButton.setOnClickListener(v -> save());
        cancelButton.setOnClickListener(v -> returnToSchedule());

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mScheduleItem == null) {
            // nothing to edit (e.g. the screen was recreated): back to the schedule
            returnToSchedule();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the dialog's window from outliving the view.
        if (mSavingScheduleProgress != null) {
            mSavingScheduleProgress.dismiss();
        }
    }

    private void save() {
        // A new item is built instead of changing the original, so the presenter gets the state
        // both before and after the edit. The target ids, day and special ranges are copied
        // unchanged.
        ScheduleItem scheduleAfter = ScheduleItem.builder()
                .accountId(mScheduleItem.getAccountId())
                .transmitterId(mScheduleItem.getTransmitterId())
                .partitionNumber(mScheduleItem.getPartitionNumber())
                .targetDto(mScheduleItem.getTargetDto())
                .dayName(mScheduleItem.getDayName())
                .opened(mOpened)
                .closed(mClosed)
                .earlyOpen(mEarlyOpen)
                .lateOpen(mLateOpen)
                .earlyClose(mEarlyClose)
                .lateClose(mLateClose)
                .specialRanges(mScheduleItem.getSpecialRanges())
                .build();
        getPresenter().onSaveScheduleRange(mScheduleItem, scheduleAfter);
    }

    private void showValues() {
        // A null time shows as --:--, as in ScheduleSection.formatTime.
        mOpenedTextView.setText(mOpened != null ? mOpened.toString(FORMAT_HOUR_MINUTE) : "--:--");
        mClosedTextView.setText(mClosed != null ? mClosed.toString(FORMAT_HOUR_MINUTE) : "--:--");
        mEarlyOpenTextView.setText(getString(R.string.edit_schedule_minutes, mEarlyOpen));
        mLateOpenTextView.setText(getString(R.string.edit_schedule_minutes, mLateOpen));
        mEarlyCloseTextView.setText(getString(R.string.edit_schedule_minutes, mEarlyClose));
        mLateCloseTextView.setText(getString(R.string.edit_schedule_minutes, mLateClose));
    }

    private void pickTime(LocalTime current, int titleId, TimePickerDialogFragment.OnTimePickedListener setter) {
        // The picker starts at the current value. Its callback can arrive after the view is gone,
        // so the value is always stored but only redrawn while a view exists.
        TimePickerDialogFragment.newInstance(current, getString(titleId), time -> {
            setter.onTimePicked(time);
            if (getView() != null) {
                showValues();
            }
        }).show(getChildFragmentManager(), TAG_TIME_PICKER);
    }

    private void pickMinutes(int titleId, MinutesSetter setter) {
        NumberPickerDialog numberPicker = NumberPickerDialog.newInstance(getString(titleId));
        numberPicker.setValueChangeListener((picker, oldValue, newValue) -> {
            // The picker's value counts steps, so it is multiplied by NUMBER_PICKER_STEP_SIZE to
            // get minutes. Every change is stored at once, not only the last one.
            setter.set(newValue * NumberPickerDialog.NUMBER_PICKER_STEP_SIZE);
            if (getView() != null) {
                showValues();
            }
        });
        numberPicker.show(getChildFragmentManager(), TAG_NUMBER_PICKER);
    }

    @Override
    public void showSavingScheduleProgress() {
        // Needs the dialog created in onCreateView; before that the field is null.
        mSavingScheduleProgress.show();
    }

    @Override
    public void hideSavingScheduleProgress() {
        mSavingScheduleProgress.dismiss();
    }

    @Override
    public void showSavingScheduleSuccess() {
        BigToast.makeText(getContext(), getString(R.string.edit_schedule_saving_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSavingScheduleError() {
        BigToast.makeText(getContext(), getString(R.string.edit_schedule_saving_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showScheduleChangedMeanwhileError() {
        BigToast.makeText(getContext(), getString(R.string.edit_schedule_changed_meanwhile_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showInvalidRangeError() {
        BigToast.makeText(getContext(), getString(R.string.edit_schedule_invalid_range), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void returnToSchedule() {
        // Does nothing under any other host activity.
        if (getActivity() instanceof PropertyActionsActivity) {
            ((PropertyActionsActivity) getActivity()).getPresenter().doShowSchedule();
        }
    }

    /**
     * Lets pickMinutes store into any of the four int fields through a lambda.
     */
    private interface MinutesSetter {
        void set(int minutes);
    }
}
