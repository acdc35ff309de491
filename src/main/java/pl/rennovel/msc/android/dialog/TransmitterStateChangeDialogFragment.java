/*
 * Dialog fragment that asks for a PIN before a relay or transmitter change is sent. The caller
 * must set the update DTO and the listener before the dialog is shown; otherwise the message is
 * not filled in and both buttons only close the dialog. onCreateDialog builds the message from the
 * DTO. Confirm writes the typed PIN into that same DTO and hands it to onPinEntered, while cancel
 * hands it over unchanged to onPinDismissed. onStart keeps confirm disabled until the PIN has
 * exactly the configured length, and onResume puts the focus on the PIN field.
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.lib.features.core.relay.MobileTransmitterRelayUpdateDtoV13;

/**
 * Asks for the PIN before a relay is switched or a transmitter is armed or disarmed: the PIN entered is put
 * into the state change, which goes back to the {@link TransmitterStateChangeDialogListener}.
 */
public class TransmitterStateChangeDialogFragment extends AbstractDialogFragment {

    private EditText mPinValueEditText;

    private MobileTransmitterRelayUpdateDtoV13 mMobileTransmitterRelayUpdateDto;

    private TransmitterStateChangeDialogListener mPinInputListener;

    /**
     * This keeps a reference, not a copy, so on confirm the PIN is set on the very object the
     * caller holds.
     */
    public void setmMobileTransmitterRelayUpdateDto(MobileTransmitterRelayUpdateDtoV13 mobileTransmitterRelayUpdateDto) {
        this.mMobileTransmitterRelayUpdateDto = mobileTransmitterRelayUpdateDto;
    }

    public void setPinInputListener(TransmitterStateChangeDialogListener pinInputListener) {
        this.mPinInputListener = pinInputListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_transmitter_state_change, null);
        mPinValueEditText = view.findViewById(R.id.edit_transmitter_pin_value);
        TextView messageTextView = view.findViewById(R.id.text_transmitter_state_change_message);

        // Without a DTO the message view keeps its layout text.
        if (mMobileTransmitterRelayUpdateDto != null) {
            // String.valueOf turns whatever getState returns into text for the second format
            // argument.
            messageTextView.setText(getString(R.string.transmitter_state_change_pin_message,
                    mMobileTransmitterRelayUpdateDto.getLabel(),
                    String.valueOf(mMobileTransmitterRelayUpdateDto.getState())));
        }

        AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AppTheme_Light_Dialog)
                .setTitle(R.string.title_pin_dialog)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm_button_pin_dialog, (dialogInterface, which) -> {
                    // The PIN goes into the DTO only on confirm. If the listener or DTO is
                    // missing, the button just dismisses the dialog, as AlertDialog buttons do.
                    if (mPinInputListener != null && mMobileTransmitterRelayUpdateDto != null) {
                        mMobileTransmitterRelayUpdateDto.setPin(mPinValueEditText.getText().toString());
                        mPinInputListener.onPinEntered(mMobileTransmitterRelayUpdateDto, getContext());
                    }
                })
                .setNegativeButton(R.string.cancel_button_pin_dialog, (dialogInterface, which) -> {
                    // Cancel leaves the DTO's PIN as it was and lets the listener react to the
                    // abandoned change.
                    if (mPinInputListener != null && mMobileTransmitterRelayUpdateDto != null) {
                        mPinInputListener.onPinDismissed(mMobileTransmitterRelayUpdateDto, getContext());
                    }
                })
                .create();

        // This asks for the soft keyboard to show with the window, so the PIN can be typed at
        // once.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        return alertDialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog() is null when the fragment is not showing a dialog; then neither the button
        // state nor the watcher is set up.
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog == null) {
            return;
        }
        // AlertDialog only returns its buttons after it has been shown. DialogFragment shows the
        // dialog in super.onStart, so this lookup works here but not in onCreateDialog.
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positiveButton != null) {
            // The button starts disabled unless the field already holds a full-length PIN, for
            // example restored text.
            positiveButton.setEnabled(isPinComplete(mPinValueEditText.getText()));
        }

        // The length is checked again after every edit. With a required length of n, confirm turns
        // on when the n-th character is typed and off again when one is deleted.
        mPinValueEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The dialog is looked up again at each edit instead of being captured, so an edit
                // made when no dialog exists does nothing.
                AlertDialog alertDialog = (AlertDialog) getDialog();
                if (alertDialog != null) {
                    Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (button != null) {
                        button.setEnabled(isPinComplete(s));
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus goes to the PIN field each time the fragment resumes, so typed input and the
        // requested keyboard land there.
        mPinValueEditText.requestFocus();
    }

    private boolean isPinComplete(CharSequence pin) {
        // The length must match exactly: shorter and longer input both keep confirm disabled. If
        // the field allows fewer characters than R.integer.pin_max_length, confirm can never
        // enable.
        return pin != null && pin.length() == getResources().getInteger(R.integer.pin_max_length);
    }
}
