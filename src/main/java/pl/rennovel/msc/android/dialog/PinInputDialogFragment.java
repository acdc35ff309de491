/*
 * Asks for a PIN in an AlertDialog and reports it through a PinInputListener: Confirm passes the
 * typed text to onPinEntered and Cancel calls onPinDismissed. Confirm is enabled only while the
 * text length equals the pin_max_length resource. The keyboard is requested when the dialog opens
 * and the field takes focus on resume. The three-argument show sets the listener and ignores
 * repeat calls until the fragment detaches.
 */
package pl.rennovel.msc.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import pl.rennovel.msc.android.R;

public class PinInputDialogFragment extends AbstractDialogFragment {

    @BindView(R.id.edit_pin_value)
    protected EditText mPinValueEditText;

    /**
     * Read only when a button is pressed, so it can be set any time before that; when it is null,
     * both buttons just close the dialog.
     */
    protected PinInputListener mPinInputListener;

    /**
     * Set by the three-argument show and reset in onDetach; the inherited show methods leave it
     * untouched.
     */
    private boolean isShowing;

    @Override
    public void onStart() {
        // Runs first so the dialog is shown and its buttons exist for getButton.
        super.onStart();

        AlertDialog dialog = (AlertDialog) getDialog();

        if (dialog != null) {
            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

            if (positiveButton != null) {
                positiveButton.setEnabled(false);
            }
        }

        mPinValueEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                int pinLength = getResources().getInteger(R.integer.pin_max_length);

                AlertDialog dialog = (AlertDialog) getDialog();

                if (dialog != null) {
                    Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

                    if (positiveButton != null) {

                        // Only an exact match enables Confirm: with a pin_max_length of 4, three
                        // or five characters leave it disabled.
                        if (s.length() == pinLength) {
                            positiveButton.setEnabled(true);
                        } else {
                            positiveButton.setEnabled(false);

                        }
                    }
                }
            }
        });

        // Clearing after the watcher is attached makes the watcher see length 0 and keep Confirm
        // disabled; it also removes any PIN left from an earlier start.
        mPinValueEditText.setText(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        mPinValueEditText.requestFocus();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Obtain the view and reference the EditText
        View view = View.inflate(getContext(), R.layout.dialog_pin_input, null);
        // The field is looked up directly here, so it is set before onStart and onResume use it.
        mPinValueEditText = view.findViewById(R.id.edit_pin_value);

        // Init
        AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AppTheme_Light_Dialog)
                .setTitle(R.string.title_pin_dialog)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm_button_pin_dialog, (dialogInterface, which) ->
                {
                    if (mPinInputListener != null) {
                        String pinCodeValue = mPinValueEditText.getText().toString();
                        mPinInputListener.onPinEntered(pinCodeValue);
                    }
                })
                .setNegativeButton(R.string.cancel_button_pin_dialog, (dialogInterface, which) ->
                {
                    if (mPinInputListener != null) {
                        mPinInputListener.onPinDismissed();
                    }
                })
                .create();

        // Asks for the soft keyboard to be shown when the dialog window gains focus.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        return alertDialog;
    }

    public void show(FragmentManager manager, String tag,
                     PinInputListener pinInputListener) {

        // A second call while the dialog is up returns early and keeps the first listener.
        if (isShowing) {
            return;
        }

        isShowing = true;

        setPinInputListener(pinInputListener);

        super.show(manager, tag);
    }

    public void setPinInputListener(PinInputListener pinInputListener) {
        this.mPinInputListener = pinInputListener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.isShowing = false;
    }

    /**
     * Needs the field set in onCreateDialog; clearing it fires the watcher, which disables Confirm
     * again.
     */
    public void clearPinField() {
        mPinValueEditText.setText(null);
    }
}
