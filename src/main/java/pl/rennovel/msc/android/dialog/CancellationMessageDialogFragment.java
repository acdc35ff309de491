/*
 * Shows a one-button message that says either that alarm dispatching was accepted or that the
 * alarm was cancelled, chosen by the alarmForced flag. The flag is kept in the fragment arguments
 * as well as in a field, so a fragment rebuilt from its arguments shows the same message.
 */
package pl.rennovel.msc.android.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import pl.rennovel.msc.android.R;

public class CancellationMessageDialogFragment extends AbstractDialogFragment {

    private static final String ARG_ALARM_FORCED = "alarmForced";

    private boolean mAlarmForced = false;

    public static CancellationMessageDialogFragment newInstance(boolean alarmForced) {
        CancellationMessageDialogFragment dialogFragment = new CancellationMessageDialogFragment();
        // An empty Bundle is attached first so setAlarmForced can write the flag into it; without
        // it the flag would live only in the field.
        dialogFragment.setArguments(new Bundle());
        dialogFragment.setAlarmForced(alarmForced);

        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        String message;

        if (getArguments() != null) {
            // The argument wins, and the field value is only the fallback when the key is absent.
            mAlarmForced = getArguments().getBoolean(ARG_ALARM_FORCED, mAlarmForced);
        }

        if (mAlarmForced) {
            message = getResources().getString(R.string.label_alarm_dispatching_accepted);

        } else {
            message = getResources().getString(R.string.label_alarm_has_been_cancelled);
        }

        return new AlertDialog.Builder(getContext(), R.style.AppTheme_Light_Dialog)
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.button_ok), null)
                .create();
    }

    public boolean isAlarmForced() {
        return mAlarmForced;
    }

    public void setAlarmForced(boolean alarmForced) {
        this.mAlarmForced = alarmForced;
        if (getArguments() != null) {
            getArguments().putBoolean(ARG_ALARM_FORCED, alarmForced);
        }
    }
}
