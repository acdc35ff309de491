/*
 * Lets the user pick a number from 0 to 90 in steps of 5 inside an AlertDialog and reports the
 * choice to a NumberPicker.OnValueChangeListener when OK is pressed. The title travels in the
 * fragment arguments and is read back in onCreate, while the listener is held only in a field.
 */
package pl.rennovel.msc.android.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import pl.rennovel.msc.android.R;

public class NumberPickerDialog extends DialogFragment {

    private static final String ARGUMENT_TITLE = "ARGUMENT_TITLE";

    /**
     * The picker stores indexes, and each is displayed multiplied by this step.
     */
    public static final int NUMBER_PICKER_STEP_SIZE = 5;

    private String title;
    private NumberPicker.OnValueChangeListener valueChangeListener;

    public static NumberPickerDialog newInstance(String title) {

        NumberPickerDialog dialog = new NumberPickerDialog();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_TITLE, title);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        retrieveArguments();
    }

    private void retrieveArguments() {
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString(ARGUMENT_TITLE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final NumberPicker numberPicker = new NumberPicker(getActivity());
        numberPicker.setFormatter(value -> value * NUMBER_PICKER_STEP_SIZE + "");
        numberPicker.setMinValue(0);
        numberPicker.setValue(0);
        // The top index is 90 / 5 = 18, so indexes 0 to 18 display as 0, 5, ..., 90.
        numberPicker.setMaxValue((int) (90f / NUMBER_PICKER_STEP_SIZE));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Light_Dialog);
        builder.setTitle(title);

        builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (NumberPickerDialog.this.valueChangeListener != null) {
                    // The listener gets the raw index in both the old and the new value slots, not
                    // the displayed number: picking "15" passes 3, so the receiver has to multiply
                    // by NUMBER_PICKER_STEP_SIZE.
                    NumberPickerDialog.this.valueChangeListener.onValueChange(numberPicker, numberPicker.getValue(), numberPicker.getValue());
                }
            }
        });

        // Cancel does nothing beyond the dialog's own dismiss.
        builder.setNegativeButton(R.string.button_cancel, (dialog, which) -> {});
        builder.setView(numberPicker);

        return builder.create();
    }

    public void setValueChangeListener(NumberPicker.OnValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }
}
