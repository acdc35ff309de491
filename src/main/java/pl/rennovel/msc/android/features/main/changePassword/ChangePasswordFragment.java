/*
 * Form for changing the account password. It validates the old, new and repeated fields locally,
 * then hands the old and new values to the presenter, which reports back through the
 * ChangePasswordView methods here (progress dialog, toasts, info dialog, navigation). On resume
 * all views are disabled and a progress dialog is shown until the PIN-secured access check calls
 * back to re-enable them. Toolbar back navigation and a successful change both start
 * PinSettingsActivity. Click listeners are attached in onStart, after ButterKnife has bound the
 * views in onCreateView.
 */
package pl.rennovel.msc.android.features.main.changePassword;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.regex.Pattern;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.pinSettings.PinSettingsActivity;
import pl.rennovel.msc.android.utility.BigToast;
import pl.rennovel.msc.android.utility.network.NetworkUtils;

public class ChangePasswordFragment extends MvpFragment<ChangePasswordView, ChangePasswordPresenter> implements ChangePasswordView {

    /**
     * ButterKnife fills these fields in onCreateView and clears them on unbind in onDestroyView,
     * so they can be read only between those two calls.
     */
    @BindView(R.id.change_password_old)
    protected TextInputEditText mChangePasswordOld;

    @BindView(R.id.change_password_new)
    protected TextInputEditText mChangePasswordNew;

    @BindView(R.id.change_password_repeat)
    protected TextInputEditText mChangePasswordRepeat;

    @BindView(R.id.change_password_btn)
    protected TextView mChangePasswordBtn;

    @BindView(R.id.textView2)
    protected TextView mChangePasswordHidden;

    /**
     * Progress dialog for the network request. It is recreated on every show and nulled on hide,
     * so null means none is held.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Progress dialog handed to the access check in onResume.
     */
    private ProgressDialog mSecureProgressDialog;

    private Unbinder mUnbinder;

    @Override
    public ChangePasswordPresenter createPresenter() {
        return ((MySolidApp) getActivity().getApplication())
                .getMySolidAppComponent().changePasswordPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        TextView title = getActivity().findViewById(R.id.toolbar_title);
        title.setText(R.string.change_password_header);

        // The toolbar belongs to the host activity. Its navigation arrow is repointed here to the
        // PIN settings screen.
        Toolbar myToolbar = getActivity().findViewById(R.id.toolbar);

        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        myToolbar.setTitle(R.string.back);
        myToolbar.setNavigationOnClickListener(v -> onBackPressed());

        mSecureProgressDialog = new ProgressDialog(getContext());
        mSecureProgressDialog.setMessage(getContext().getString(R.string.checking_secure_view));
        mSecureProgressDialog.setCancelable(false);

        return view;
    }

    /**
     * Starts PinSettingsActivity as a new activity. Nothing here finishes the current activity.
     */
    private void onBackPressed() {
        startActivity(new Intent(getContext(), PinSettingsActivity.class));
    }

    /**
     * Sets the flag on a group and then recursively on every descendant, so the whole tree shares
     * one enabled state.
     */
    private void enableAllButtons(View v, boolean enable) {
        if (v instanceof ViewGroup) {
            v.setEnabled(enable);
            ViewGroup vg = ((ViewGroup) v);
            for (int i = 0; i < vg.getChildCount(); i++) {
                enableAllButtons(vg.getChildAt(i), enable);
            }
        } else {
            v.setEnabled(enable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // resetInputs runs as soon as doChangePassword returns, before any server reply arrives,
        // so the fields are emptied whether the change later succeeds or fails.
        mChangePasswordBtn.setOnClickListener((view) -> {
            if (validate()) {
                getPresenter().doChangePassword(
                        mChangePasswordOld.getText().toString(),
                        mChangePasswordNew.getText().toString());

                resetInputs();
            } else {
                // validate has already put the specific error on the failing field; this toast is
                // the general notice.
                showToast(R.string.change_password_error_toast);
            }
        });

        // Shows a short toast, then opens an ACTION_VIEW intent for the URI held in a string
        // resource.
        mChangePasswordHidden.setOnClickListener((view) -> {
            BigToast.makeText(getActivity().getApplicationContext(), R.string.simon_title, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.simon_url))));
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Views stay disabled until the access check's callback re-enables them. The progress
        // dialog is shown before the check begins.
        enableAllButtons(getView(), false);

        mSecureProgressDialog.show();

        getPresenter().showDialogIfSecured(getActivity(), mSecureProgressDialog, () -> {
            enableAllButtons(getView(), true);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one field shows an error
     * at a time. For example, an empty old password sets the error on the old field and returns
     * false, and the new field is not examined.
     */
    private boolean validate() {
        if (!isOldPasswordValid()) {
            mChangePasswordOld.setError(getString(R.string.change_password_error_empty_field));
            return false;
        }
        if (isNewPasswordEmpty()) {
            mChangePasswordNew.setError(getString(R.string.change_password_error_empty_field));
            return false;
        }
        if (!isNewPasswordValid()) {
            mChangePasswordNew.setError(getString(R.string.change_password_error_new_password));
            return false;
        }
        if (!isRepeatedPasswordValid()) {
            mChangePasswordRepeat.setError(getString(R.string.change_password_error_repeated_password));
            return false;
        }

        return true;
    }


    private boolean isNewPasswordEmpty() {
        return mChangePasswordNew.getText().toString().isEmpty();
    }

    private boolean isOldPasswordValid() {
        return !mChangePasswordOld.getText().toString().isEmpty();
    }

    /**
     * The new password must differ from the old one, contain at least one A-Z, one a-z and one 0-9
     * (find() accepts a single match anywhere), and be 6 to 20 characters long inclusive. For
     * example, "abc123" fails because it has no uppercase letter, "Ab1" fails on its length of 3,
     * and "Abc123" passes if the old password differs. Only ASCII letters satisfy the letter
     * classes.
     */
    private boolean isNewPasswordValid() {
        Pattern upperPattern = Pattern.compile("[A-Z]");
        Pattern lowerPattern = Pattern.compile("[a-z]");
        Pattern digitPattern = Pattern.compile("[0-9]");
        boolean isOldPasswordSameAsNew = mChangePasswordNew.getText().toString().equals(mChangePasswordOld.getText().toString());
        boolean hasUpperCase = upperPattern.matcher(mChangePasswordNew.getText().toString()).find();
        boolean hasLowerCase = lowerPattern.matcher(mChangePasswordNew.getText().toString()).find();
        boolean hasDigit = digitPattern.matcher(mChangePasswordNew.getText().toString()).find();
        return (!isOldPasswordSameAsNew && hasUpperCase && hasLowerCase
                && hasDigit && mChangePasswordNew.getText().toString()
                .length() >= 6 && mChangePasswordNew.getText().toString().length() <= 20);
    }

    /**
     * Exact, case-sensitive equality. Two empty strings would match, but the empty check on the
     * new password runs first.
     */
    private boolean isRepeatedPasswordValid() {
        return mChangePasswordNew.getText().toString().equals(mChangePasswordRepeat.getText().toString());
    }

    private void resetInputs() {
        mChangePasswordOld.setText("");
        mChangePasswordNew.setText("");
        mChangePasswordRepeat.setText("");
    }


    @Override
    public boolean checkInternet() {
        // Without a connection the standard message is shown and false is returned, so the
        // presenter sends no request.
        if (NetworkUtils.hasInternetConnection(getContext())) {
            return true;
        } else {
            NetworkUtils.showNoInternetConnectionMessage(getContext());
            return false;
        }
    }

    @Override
    public void showProgressDialog() {
        // Hiding first means at most one request dialog is held; a repeated call replaces the
        // previous dialog.
        this.hideProgressDialog();
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMessage(getString(R.string.please_wait));
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Does nothing when no dialog is held, so a second call in a row has no effect.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
    }

    @Override
    public void showToast(@StringRes int msgID) {
        BigToast.makeText(getContext(), msgID, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showInfoDialog(@StringRes int titleId, @StringRes int msgId) {
        // Uses the AndroidX AlertDialog with a single OK button that only dismisses it.
        new AlertDialog.Builder(getContext())
                .setTitle(titleId)
                .setMessage(msgId)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) ->
                                dialog.dismiss()).create().show();

    }

    @Override
    public void showSecurityActivity() {
        // Called after a successful change; it goes to the same screen as toolbar back navigation.
        startActivity(new Intent(getContext(), PinSettingsActivity.class));
    }


}
