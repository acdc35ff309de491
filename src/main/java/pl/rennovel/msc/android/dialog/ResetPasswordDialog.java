/*
 * Asks for an email address and passes it to a ResetPasswordDialogListener, enabling the confirm
 * button only while the text matches Android's email pattern. onCreateDialog inflates and binds
 * the layout, attaches the validating watcher and builds the alert. onStart runs after the dialog
 * is shown; it clears the field, disables the positive button and replaces that button's click
 * handling. The watcher and onStart share mPositiveButton, which stays null until the first
 * onStart.
 */
package pl.rennovel.msc.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.rennovel.msc.android.R;

public class ResetPasswordDialog extends AbstractDialogFragment {

    private ResetPasswordDialogListener mResetPasswordDialogListener;
    private Button mPositiveButton;

    @BindView(R.id.email_address)
    protected EditText mEmailAddress;

    public void setmResetPasswordDialogListener(ResetPasswordDialogListener resetPasswordDialogListener) {
        mResetPasswordDialogListener = resetPasswordDialogListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing the field on every start fires the watcher, which disables the button again
        // once mPositiveButton is known. On the first start it is still null, which is why the
        // button is also disabled explicitly below.
        mEmailAddress.setText(null);
        AlertDialog alertDialog = (AlertDialog) getDialog();
        if (alertDialog != null) {

            mPositiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            mPositiveButton.setEnabled(false);

            // Setting the listener on the button itself bypasses the alert's automatic dismissal,
            // so this handler dismisses explicitly.
            mPositiveButton.setOnClickListener(v -> {
                if (mResetPasswordDialogListener != null) {
                    mResetPasswordDialogListener.onButtonClick(mEmailAddress.getText().toString());
                }
                // The state-loss variant lets the dismissal go through even if the activity has
                // already saved its state.
                dismissAllowingStateLoss();
            });
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_reset_password, null);
        ButterKnife.bind(this, view);

        TextWatcher emailTextWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                if (mPositiveButton != null) {
                    mPositiveButton.setEnabled(s != null && Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches());
                }

            }
        };

        // The watcher is attached before any button exists, so its null check covers edits made
        // before the first onStart.
        mEmailAddress.addTextChangedListener(emailTextWatcher);

        return new AlertDialog.Builder(getContext(), R.style.AppTheme_Light_Dialog)
                .setTitle(getString(R.string.reset_password))
                .setView(view)
                .setCancelable(true)
                .setPositiveButton(R.string.button_change, null)
                .setNegativeButton(R.string.button_cancel, null)
                .create();
    }
}
