package pl.rennovel.msc.android.features.authentication;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.dialog.ResetPasswordDialog;
import pl.rennovel.msc.android.dialog.ResetPasswordDialogListener;
import pl.rennovel.msc.android.features.main.MainActivity;
import pl.rennovel.msc.android.features.multiLangServer.MultiLangServerActivity;
import pl.rennovel.msc.android.features.registration.RegistrationActivity;
import pl.rennovel.msc.android.features.shared.BaseMvpActivity;
import pl.rennovel.msc.android.utility.BigToast;
import pl.rennovel.msc.android.utility.version.AndroidNameUtil;

public class SignInActivity extends BaseMvpActivity<SignInView, SignInPresenter> implements SignInView {

    /**
     * Extra with the e-mail address of a just registered account (sent by the registration).
     */
    public static final String EXTRA_REGISTRATION_EMAIL = "REGISTRATION_EMAIL";

    private static final String RESET_PASSWORD_DIALOG_TAG = "ResetPasswordDialog";

    private static final int REQUEST_READ_PHONE_STATE = 2001;

    @BindView(R.id.txt_email)
    EditText mEmail;
    @BindView(R.id.txt_password)
    EditText mPassword;
    @BindView(R.id.btn_sign_in)
    Button mSignInButton;
    @BindView(R.id.reset_password)
    TextView mResetPasswordButton;
    @BindView(R.id.register_account)
    TextView mRegisterButton;
    @BindView(R.id.btn_go_to_server_choice)
    ImageView mGoToServerChoiceButton;
    @BindView(R.id.actual_server_lbl)
    TextView mActualServer;

    private ProgressDialog mProgressDialog;

    @Override
    public SignInPresenter createPresenter() {
        return ((MySolidApp) getApplication()).getMySolidAppComponent().signInPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MySolidApp) getApplication()).getMySolidAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.please_wait));
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);

        mResetPasswordButton.setOnClickListener(v -> getPresenter().doResetPassword(mProgressDialog));
        mRegisterButton.setOnClickListener(v -> goToRegistration());

        setActualServerTextView();
        setEmailPassedFromRegistration();

        // Stored e-mail and token: signs in again without asking
        getPresenter().doSignInUsingStoredCredentials();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        setEmailPassedFromRegistration();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    @OnClick(R.id.btn_sign_in)
    void onSignInClicked() {
        hideKeyboard();
        String email = mEmail.getText().toString().trim();
        String password = mPassword.getText().toString();
        getPresenter().doSignIn(email, password, AndroidNameUtil.getDeviceId(this));
    }

    @OnClick(R.id.btn_go_to_server_choice)
    void goToServerChoiceButton() {
        getPresenter().goToServerChoice();
    }

    private void goToRegistration() {
        Intent intent = new Intent(this, RegistrationActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (getPresenter().keyDownPressed(keyCode, event)) {
            // Back on the sign-in screen leaves the application
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showEmailError() {
        mEmail.setError(getString(R.string.error_invalid_email));
        mEmail.requestFocus();
    }

    @Override
    public void showPasswordError() {
        mPassword.setError(getString(R.string.error_empty_password));
        mPassword.requestFocus();
    }

    @Override
    public void showToast(int stringId) {
        BigToast.makeText(this, stringId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showResetPasswordDialog(ResetPasswordDialogListener resetPasswordListener) {
        ResetPasswordDialog dialog = new ResetPasswordDialog();
        dialog.setmResetPasswordDialogListener(resetPasswordListener);
        dialog.show(getSupportFragmentManager(), RESET_PASSWORD_DIALOG_TAG);
    }

    @Override
    public void setEmailField(String email) {
        mEmail.setText(email);
        mEmail.setError(null);
    }

    @Override
    public void setEmailPassedFromRegistration() {
        Intent intent = getIntent();
        String email = intent != null ? intent.getStringExtra(EXTRA_REGISTRATION_EMAIL) : null;
        if (!TextUtils.isEmpty(email)) {
            setEmailField(email);
            mPassword.requestFocus();
        }
    }

    @Override
    public void setPasswordField(String password) {
        mPassword.setText(password);
    }

    @Override
    public void signInSuccessful() {
        hideLoading();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public void showBadCredentialsError() {
        showError(R.string.error_bad_credentials);
    }

    @Override
    public void showCorrectEmailIncorrectPassword() {
        mPassword.setText(null);
        showError(R.string.error_incorrect_password);
    }

    @Override
    public void showDeviceNotAuthorizedWarning() {
        showError(R.string.warning_device_not_authorized);
    }

    @Override
    public void showRequiresPermissionToReadImeiWarning() {
        hideLoading();
        new AlertDialog.Builder(this, R.style.AppTheme_Light_Dialog)
                .setTitle(R.string.sign_in_error_title)
                .setMessage(R.string.warning_requires_permission_to_read_imei)
                .setPositiveButton(R.string.button_ok, (dialog, which) -> requestReadPhoneStatePermission())
                .create()
                .show();
    }

    private void requestReadPhoneStatePermission() {
        // Below Android 10 the device id is the IMEI, which needs this permission
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_READ_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_PHONE_STATE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onSignInClicked();
        }
    }

    @Override
    public void showDeviceBlockedError() {
        showError(R.string.error_device_blocked);
    }

    @Override
    public void showLoginLockedError(Long lockTime) {
        hideLoading();
        showErrorDialog(getString(R.string.error_login_locked, lockTime));
    }

    @Override
    public void showServerUnavailableError() {
        showError(R.string.error_server_unavailable);
    }

    @Override
    public void showNetworkTimeoutError() {
        showError(R.string.error_network_timeout);
    }

    @Override
    public void showNetworkUnknownError() {
        showError(R.string.error_network_unknown);
    }

    @Override
    public void showNoInternetConnectionError() {
        showError(R.string.label_no_internet_connection);
    }

    @Override
    public void showLoading() {
        if (mProgressDialog != null && !mProgressDialog.isShowing() && !isFinishing()) {
            mProgressDialog.setMessage(getString(R.string.signing_in));
            mProgressDialog.show();
        }
    }

    private void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (mProgressDialog != null) {
            mProgressDialog.setMessage(getString(R.string.please_wait));
        }
    }

    @Override
    public void goToServerChoice() {
        getPresenter().removeServerFromPreferences();
        Intent intent = new Intent(this, MultiLangServerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public void setActualServerTextView() {
        mActualServer.setText(getString(R.string.server, getPresenter().getActualServer()));
    }

    private void showError(@StringRes int messageResId) {
        hideLoading();
        showErrorDialog(getString(messageResId));
    }

    private void showErrorDialog(String message) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this, R.style.AppTheme_Light_Dialog)
                .setTitle(R.string.sign_in_error_title)
                .setMessage(message)
                .setPositiveButton(R.string.button_ok, null)
                .create()
                .show();
    }

    private void hideKeyboard() {
        View focused = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focused != null && imm != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
