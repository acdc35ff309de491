/*
 * Collects the old PIN, a new PIN and its confirmation, and hands all three to a
 * PinChangeDialogListener taken from the hosting PinSettingsActivity's presenter. onCreateDialog
 * inflates and binds the three fields and attaches one shared TextWatcher, which enables Change
 * only when PinCodeUtils accepts the lengths. After the dialog is shown, onStart clears the
 * fields, disables the button and installs its own click handler. Cancel and back both end in
 * onDismissed.
 */
package pl.rennovel.msc.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.pinSettings.PinSettingsActivity;
import pl.rennovel.msc.android.utility.PinCodeUtils;

public class PinChangeDialogFragment extends AbstractDialogFragment {

    @BindView(R.id.edit_old_pin)
    protected EditText mEditOldPin;

    @BindView(R.id.edit_new_pin)
    protected EditText mEditNewPin;

    @BindView(R.id.edit_new_pin_confirmed)
    protected EditText mEditNewPinConfirmed;

    private Button mPositiveButton;
    private PinChangeDialogListener mPinChangeDialogListener;


    public void setPinChangeDialogListener(PinChangeDialogListener pinChangeDialogListener) {
        this.mPinChangeDialogListener = pinChangeDialogListener;
    }

    @Override
    public void onStart() {
        // The base onStart shows the dialog, which creates its buttons; getButton below would
        // return null if it ran before this.
        super.onStart();

        // Clearing the fields fires the watcher. On the first start mPositiveButton is still null,
        // so the watcher does nothing, and the button is disabled explicitly further down.
        mEditOldPin.setText(null);
        mEditNewPin.setText(null);
        mEditNewPinConfirmed.setText(null);

        final AlertDialog dialog = (AlertDialog) getDialog();

        if (dialog != null) {
            mPositiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

            if (mPositiveButton != null) {
                mPositiveButton.setEnabled(false);
                // Setting a listener on the button itself stops AlertDialog from closing on click,
                // so the dialog is dismissed by hand once the listener has the values;
                // dismissAllowingStateLoss also works after state has been saved.
                mPositiveButton.setOnClickListener(view ->
                {
                    final String oldPin = mEditOldPin.getText().toString();
                    final String newPin = mEditNewPin.getText().toString();
                    final String newConfirmedPin = mEditNewPinConfirmed.getText().toString();

                    // Called without a null check; initPinChangeDialogListener at the end of
                    // onStart sets the listener before any click can happen.
                    mPinChangeDialogListener.onPinChange(oldPin, newPin, newConfirmedPin);

                    dismissAllowingStateLoss();
                });
            }
        }

        initPinChangeDialogListener();
    }

    private void initPinChangeDialogListener() {
        // Replaces any listener given through the setter, and the cast means this dialog may only
        // be hosted by PinSettingsActivity.
        this.mPinChangeDialogListener = ((PinSettingsActivity) getActivity()).getPresenter().getPinChangeDialogListener();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = View.inflate(getContext(), R.layout.dialog_pin_change, null);
        // Fills the three @BindView fields from the inflated view; they must be set before the
        // watcher is attached below.
        ButterKnife.bind(this, view);

        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                final String oldPin = mEditOldPin.getText().toString();
                final String newPin = mEditNewPin.getText().toString();
                final String newConfirmedPin = mEditNewPinConfirmed.getText().toString();

                AlertDialog dialog = (AlertDialog) getDialog();

                if (dialog != null) {
                    int pinLength = getResources().getInteger(R.integer.pin_max_length);

                    if (mPositiveButton != null) {

                        // The length rule is delegated to PinCodeUtils, with the pin_max_length
                        // resource as the length.
                        if (PinCodeUtils.isPinCodeLengthValid(pinLength, oldPin, newPin, newConfirmedPin)) {
                            mPositiveButton.setEnabled(true);
                        } else {
                            mPositiveButton.setEnabled(false);
                        }
                    }
                }
            }
        };

        mEditOldPin.addTextChangedListener(textWatcher);
        mEditNewPin.addTextChangedListener(textWatcher);
        mEditNewPinConfirmed.addTextChangedListener(textWatcher);

        return new AlertDialog.Builder(getContext(), R.style.AppTheme_Light_Dialog)
                .setTitle(getString(R.string.title_change_pin))
                .setView(view)
                .setCancelable(true)
                .setPositiveButton(R.string.button_change, null)
                .setNegativeButton(R.string.button_cancel, (dialog, which) ->
                {
                    if (mPinChangeDialogListener != null) {
                        mPinChangeDialogListener.onDismissed();
                    }
                })
                .setOnCancelListener(dialog ->
                {
                    if (mPinChangeDialogListener != null) {
                        mPinChangeDialogListener.onDismissed();
                    }
                })
                .create();
    }
}
