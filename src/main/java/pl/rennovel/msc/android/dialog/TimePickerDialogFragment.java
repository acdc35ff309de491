/*
 * DialogFragment that wraps a platform TimePickerDialog, always in 24-hour mode. Hour, minute and
 * title travel in the argument Bundle and are read in onCreate, while the time-set listener is a
 * plain field. The LocalTime factory adapts the platform callback so callers receive a LocalTime.
 */
package pl.rennovel.msc.android.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import org.joda.time.LocalTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.R;

public class TimePickerDialogFragment extends DialogFragment {

    /**
     * Keys into the argument Bundle.
     */
    private static final String ARGUMENT_HOUR = "ARGUMENT_HOUR";
    private static final String ARGUMENT_MINUTE = "ARGUMENT_MINUTE";
    private static final String ARGUMENT_TITLE = "ARGUMENT_TITLE";

    private static final Logger log = LoggerFactory.getLogger(TimePickerDialogFragment.class);

    private int hourOfDay;
    private int minute;
    private String title;
    /**
     * Fixed to true, so the picker always shows a 24-hour clock.
     */
    private final boolean is24Hours = true;
    private TimePickerDialog.OnTimeSetListener listener;

    /**
     * No range check is made; the values go straight to the dialog.
     */
    public static TimePickerDialogFragment newInstance(int hour, int minute, String title) {
        TimePickerDialogFragment timePickerDialogFragment = new TimePickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARGUMENT_HOUR, hour);
        args.putInt(ARGUMENT_MINUTE, minute);
        args.putString(ARGUMENT_TITLE, title);
        timePickerDialogFragment.setArguments(args);
        return timePickerDialogFragment;
    }

    /**
     * A picker starting at the current time (00:00 when there is none yet) that hands on the time picked.
     */
    public static TimePickerDialogFragment newInstance(LocalTime current, String title, OnTimePickedListener listener) {
        // A null current time opens the picker at 00:00. A time of 9:05 opens it at hour 9, minute
        // 5.
        LocalTime time = current != null ? current : new LocalTime(0, 0);
        TimePickerDialogFragment timePickerDialogFragment = newInstance(time.getHourOfDay(), time.getMinuteOfHour(), title);
        // Picking 14:30 calls onTimePicked(new LocalTime(14, 30)). The listener lives only in the
        // field, not in the Bundle.
        timePickerDialogFragment.setListener((view, hourOfDay, minute) -> listener.onTimePicked(new LocalTime(hourOfDay, minute)));
        return timePickerDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog, so the fields are filled before the dialog is
        // built.
        retrieveArguments();
    }

    private void retrieveArguments() {
        final Bundle arguments = getArguments();
        // Without arguments, hour and minute stay 0 and the title stays null.
        if (arguments != null) {
            hourOfDay = arguments.getInt(ARGUMENT_HOUR);
            minute = arguments.getInt(ARGUMENT_MINUTE);
            title = arguments.getString(ARGUMENT_TITLE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses whatever listener setListener stored before the dialog is built.
        final TimePickerDialog dialog = new TimePickerDialog(getContext(),
                                                             R.style.AppTheme_Light_DialogTimePicker,
                                                             listener, hourOfDay, minute, is24Hours);
        dialog.setTitle(title);
        return dialog;
    }

    public void setListener(TimePickerDialog.OnTimeSetListener listener) {
        this.listener = listener;
    }

    public interface OnTimePickedListener {
        void onTimePicked(LocalTime time);
    }
}
