/*
 * Registration screen that collects client symbol, name, surname, phone, email twice and an
 * optional address. It checks the fields locally and hands cleaned values to the presenter, which
 * calls back through the RegistrationView methods for dialogs, progress and navigation. The
 * address field starts hidden. The presenter reveals it with showAddress(true) after a failed
 * attempt without it, and reads that state through getShowAddress on the next submit. The current
 * server label is filled by a round trip through the presenter to the settings.
 */
package pl.rennovel.msc.android.features.registration;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.authentication.SignInActivity;
import pl.rennovel.msc.android.features.shared.BaseMvpActivity;
import pl.rennovel.msc.android.ui.widget.NoMenuEditText;
import pl.rennovel.msc.android.utility.BigToast;
import pl.rennovel.msc.android.utility.network.NetworkUtils;
import pl.rennovel.msc.android.utility.valid.ValidPattern;

public class RegistrationActivity extends BaseMvpActivity<RegistrationView, RegistrationPresenter> implements RegistrationView {

    @BindView(R.id.actual_server_lbl)
    TextView mActualServer;
    @BindView(R.id.register_symbol)
    TextInputEditText mRegisterSymbol;
    @BindView(R.id.register_name)
    TextInputEditText mRegisterName;
    @BindView(R.id.register_surname)
    TextInputEditText mRegisterSurname;
    @BindView(R.id.register_phone)
    TextInputEditText mRegisterPhone;
    @BindView(R.id.register_email)
    TextInputEditText mRegisterEmail;
    @BindView(R.id.register_submit)
    Button mRegisterSubmit;
    @BindView(R.id.register_sign_in)
    TextView mRegisterSignIn;
    @BindView(R.id.register_reemail)
    NoMenuEditText mRegisterReEmail;
    @BindView(R.id.register_address)
    TextInputEditText mRegisterAddress;
    @BindView(R.id.terms_and_conditions)
    CheckBox mTermsAndConditions;
    @BindView(R.id.terms_and_conditions_link)
    TextView mTermsAndConditionsLink;
    @BindView(R.id.registerAddressLayout)
    TextInputLayout mRegisterAddressLayout;
    @BindView(R.id.btn_registration_symbol_hint)
    ImageButton mRegisterSymbolHint;
    @BindView(R.id.btn_registration_name_hint)
    ImageButton mRegisterNameHint;
    @BindView(R.id.btn_registration_surname_hint)
    ImageButton mRegisterSurnameHint;
    @BindView(R.id.btn_registration_phone_hint)
    ImageButton mRegisterPhoneHint;

    /**
     * Holds the dialog currently on screen, or null when none is shown; hideProgressDialog resets
     * it.
     */
    private ProgressDialog progressDialog;

    @Override
    public RegistrationPresenter createPresenter() {
        // The presenter comes from the application's dependency component rather than being built
        // here.
        return ((MySolidApp) getApplication()).getMySolidAppComponent().registrationPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        // Every visit starts in the address-free mode, so the first submit is sent without an
        // address.
        showAddress(false);
        getPresenter().setActualServerTextView();

        // Each hint button shows its field's explanation as a long toast.
        mRegisterSymbolHint.setOnClickListener(v -> {
            showInfo(R.string.register_symbol_hint);
        });

        mRegisterNameHint.setOnClickListener(v -> {
            showInfo(R.string.register_name_hint);
        });

        mRegisterSurnameHint.setOnClickListener(v -> {
            showInfo(R.string.register_surname_hint);
        });

        mRegisterPhoneHint.setOnClickListener(v -> {
            showInfo(R.string.register_phone_hint);
        });

        mRegisterSubmit.setOnClickListener(v -> {

            // Symbol, phone and both emails are trimmed, and name and surname have extra spaces
            // removed. Address is passed as typed, or as null while its field is hidden; the
            // presenter only reads it when the field is visible.
            String symbol = mRegisterSymbol.getText().toString().trim();
            String name = ValidPattern.removeExtraSpaces(mRegisterName.getText().toString());
            String surname = ValidPattern.removeExtraSpaces(mRegisterSurname.getText().toString());
            String phone = mRegisterPhone.getText().toString().trim();
            String email = mRegisterEmail.getText().toString().trim();
            String reEmail = mRegisterReEmail.getText().toString().trim();
            String address = getShowAddress() ? mRegisterAddress.getText().toString() : null;

            // The terms box is checked first, so an unticked box shows its message without running
            // validate(), and no field errors appear. Validation then marks each bad field before
            // the presenter sees anything.
            if (mTermsAndConditions.isChecked()) {
                if (validate()) {
                    getPresenter().submitClicked(symbol, name, surname, phone, address, email, reEmail);
                } else {
                    showInfo(R.string.register_validation_message);
                }
            } else {
                showInfo(R.string.terms_not_checked);
            }

        });

        mRegisterSignIn.setOnClickListener(v -> {
            navigateToLoginActivity();
        });

        mTermsAndConditionsLink.setOnClickListener(v -> {
            BigToast.makeText(RegistrationActivity.this, R.string.opening_terms_of_application, Toast.LENGTH_SHORT).show();
            // Opens the terms URL, taken from string resources, in whatever app handles
            // ACTION_VIEW.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_and_conditions_url)));
            startActivity(browserIntent);
        });

    }

    @Override
    public void showAddress(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the field's space in the layout, so revealing it does
        // not shift the form. The translucent red background (alpha 50 of 255) makes it stand out
        // once shown.
        mRegisterAddressLayout.setHintEnabled(isVisible);
        if (isVisible) {
            mRegisterAddress.setBackgroundColor(Color.argb(50, 255, 0, 0));
            mRegisterAddress.setVisibility(View.VISIBLE);
        } else {
            mRegisterAddress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean getShowAddress() {
        // Visibility is the only record of whether an address is expected, so it doubles as the
        // mode flag the presenter queries.
        return mRegisterAddress.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showProgressDialog() {
        // Any earlier dialog is dismissed first, so at most one is on screen. The new one cannot
        // be cancelled by back or by an outside touch, so only hideProgressDialog closes it.
        hideProgressDialog();
        progressDialog = new ProgressDialog(RegistrationActivity.this);
        progressDialog.setIndeterminate(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    public void navigateToLoginActivity() {
        Intent signInIntent = new Intent(this, SignInActivity.class);
        // finish() drops this screen, so going back from sign-in does not return to the form.
        signInIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(signInIntent);
        finish();
    }

    @Override
    public void navigateToLoginActivityFillEmail(String email) {
        Intent signInIntent = new Intent(this, SignInActivity.class);
        signInIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // The email travels in the "REGISTRATION_EMAIL" extra; the sign-in screen must read the
        // same key to prefill it.
        signInIntent.putExtra("REGISTRATION_EMAIL", email);
        startActivity(signInIntent);
        finish();
    }

    @Override
    public void clearData() {
        // This also hides the address again, returning the form to its first-attempt mode.
        mRegisterSymbol.setText("");
        mRegisterName.setText("");
        mRegisterSurname.setText("");
        mRegisterPhone.setText("");
        mRegisterEmail.setText("");
        mRegisterReEmail.setText("");
        mRegisterAddress.setText("");
        showAddress(false);
    }

    @Override
    public void showInfo(int message) {
        BigToast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showInfoDialog(int header, int message) {
        new AlertDialog.Builder(this).setTitle(header).setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    @Override
    public boolean checkInternet() {
        // With no connection, the message is shown here and false is returned, so the presenter
        // skips the request without its own error handling.
        if (!NetworkUtils.hasInternetConnection(getApplicationContext())) {
            NetworkUtils.showNoInternetConnectionMessage(getApplicationContext());
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void setActualServerTextView() {
        // The server name is formatted into the R.string.server pattern; the presenter supplies it
        // from the settings manager.
        mActualServer.setText(getResources().getString(R.string.server, getPresenter().getActualServer()));
    }

    /**
     * Checks the raw field text, not the trimmed values sent later. It tests every field without
     * stopping at the first failure, so all errors show at once. The repeated email and the
     * address are left to the presenter.
     */
    public boolean validate() {
        boolean valid = true;

        if (!ValidPattern.validateClientSymbol(mRegisterSymbol.getText().toString())) {
            mRegisterSymbol.setError(getText(R.string.client_symbol_invalid));
            valid = false;
        }

        if (!ValidPattern.validateName(mRegisterName.getText().toString())) {
            mRegisterName.setError(getText(R.string.name_invalid));
            valid = false;
        }

        if (!ValidPattern.validateSurname(mRegisterSurname.getText().toString())) {
            mRegisterSurname.setError(getText(R.string.surname_invalid));
            valid = false;
        }

        if (!ValidPattern.isPhoneNumberValid(mRegisterPhone.getText().toString())) {
            mRegisterPhone.setError(getText(R.string.phone_invalid));
            valid = false;
        }

        if (!ValidPattern.validateEmail(mRegisterEmail.getText().toString())) {
            mRegisterEmail.setError(getText(R.string.email_invalid));
            valid = false;
        }

        return valid;
    }

}
