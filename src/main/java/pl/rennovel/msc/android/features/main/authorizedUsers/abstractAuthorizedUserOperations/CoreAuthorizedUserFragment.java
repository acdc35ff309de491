/*
 * Abstract Mosby MVP fragment that displays, validates and packs a form for registering an
 * authorized user of a property. onCreateView binds the views and builds three progress dialogs.
 * onViewCreated passes the host activity's property id to the presenter, which calls back the init
 * methods to fill the role and phone-type spinners and wire the checkbox, date-picker and PIN
 * listeners. The presenter then reaches validateFields and createUserFromForm through the view
 * interface. Shared state includes the two calendars, which are written by the pickers and by
 * validation and read into the DTO, and the picked role, which the role spinner sets. The host
 * activity must be a PropertyAuthorizedUsersActivity, because several methods cast getActivity()
 * to it.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.delos.integration.phoneNumbers.PhoneNumberValidator;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.authorizedUsers.PropertyAuthorizedUsersActivity;
import pl.rennovel.msc.android.ui.layout.NothingSelectedSpinnerAdapter;
import pl.rennovel.msc.android.utility.BigToast;
import pl.rennovel.msc.android.utility.MySolidDateUtils;
import pl.rennovel.msc.android.utility.valid.ValidPattern;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserPhoneEsimonDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserPhoneTypeEsimonDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserPhoneTypeEsimonEnum;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserRoleEsimonSinglePropertyDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.RegisterAuthorizedUserMySolidEsimonDto;

public abstract class CoreAuthorizedUserFragment<P extends CoreAuthorizedUserPresenter>
        extends MvpFragment<CoreAuthorizedUserView, P>
        implements CoreAuthorizedUserView {
    private static final Logger log = LoggerFactory.getLogger(CoreAuthorizedUserFragment.class);
    /**
     * Supplies the digits of the generated PIN in randomDigits; SecureRandom draws them from a
     * cryptographically strong source rather than a predictable seed.
     */
    private static final SecureRandom PIN_RANDOM = new SecureRandom();
    /**
     * The one date format used both to write picked dates into the inputs and to parse them back
     * in parseDate, so the two must stay identical.
     */
    protected final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy");
    /**
     * Starts at the creation instant and is moved to today by resetCalendars and to the picked
     * date by the picker. validateFields snaps it to the first millisecond of its day, and
     * createUserFromForm sends it.
     */
    protected final Calendar mActiveFromCalendar = Calendar.getInstance();
    /**
     * Mirrors mActiveFromCalendar for the end date, except that validateFields snaps it to the
     * last millisecond of its day.
     */
    protected final Calendar mActiveToCalendar = Calendar.getInstance();
    @BindView(R.id.authorized_user_code)
    protected TextView mCodeTextView;
    @BindView(R.id.authorized_user_secure_description)
    protected TextView mSecureDescriptionTextView;
    @BindView(R.id.authorized_user_save_btn)
    protected Button mAddAuthorizedUserButton;
    @BindView(R.id.authorized_user_secure_link_with_pin_checkbox)
    protected CheckBox mSecureLinkCheckbox;
    @BindView(R.id.authorized_user_no_activation_announce_checkbox)
    protected CheckBox mAnnounceActivationCheckbox;
    @BindView(R.id.authorized_user_no_activation_announce_hint)
    protected ImageButton mNoActivationAnnounceHintButton;
    @BindView(R.id.authorized_user_no_activation_announce_input)
    protected TextInputEditText mAnnounceActivationHoursInput;
    @BindView(R.id.authorized_user_no_activation_announce_layout)
    protected TextInputLayout mAnnounceActivationHoursInputLayout;
    @BindView(R.id.authorized_user_temporary_checkbox)
    protected CheckBox mTemporaryCheckbox;
    @BindView(R.id.authorized_user_first_phone_extension_checkbox)
    protected CheckBox mPhoneHasExtensionCheckbox;
    @BindView(R.id.authorized_user_second_phone_extension_checkbox)
    protected CheckBox mSecondPhoneHasExtensionCheckbox;
    @BindView(R.id.authorized_user_first_phone_input)
    protected TextInputEditText mFirstPhoneInput;
    @BindView(R.id.authorized_user_first_phone_extension_input)
    protected TextInputEditText mPhoneExtensionInput;
    @BindView(R.id.authorized_user_second_phone_input)
    protected TextInputEditText mSecondPhoneInput;
    @BindView(R.id.authorized_user_second_phone_extension_input)
    protected TextInputEditText mSecondPhoneExtensionInput;
    @BindView(R.id.authorized_user_first_phone_type_spinner)
    protected Spinner mFirstPhoneTypeSpinner;
    @BindView(R.id.authorized_user_second_phone_type_spinner)
    protected Spinner mSecondPhoneTypeSpinner;
    @BindView(R.id.authorized_user_name_input)
    protected TextInputEditText mNameInput;
    @BindView(R.id.authorized_user_surname_input)
    protected TextInputEditText mSurnameInput;
    @BindView(R.id.authorized_user_email_input)
    protected TextInputEditText mEmailInput;
    @BindView(R.id.authorized_user_additional_description_input)
    protected TextInputEditText mAdditionalDescriptionInput;
    @BindView(R.id.authorized_user_first_phone_layout)
    protected TextInputLayout mFirstPhoneSpinnerLayout;
    @BindView(R.id.authorized_user_second_phone_layout)
    protected TextInputLayout mSecondPhoneSpinnerLayout;
    @BindView(R.id.authorized_user_name_layout)
    protected TextInputLayout mNameInputLayout;
    @BindView(R.id.authorized_user_surname_layout)
    protected TextInputLayout mSurnameInputLayout;
    @BindView(R.id.authorized_user_email_layout)
    protected TextInputLayout mEmailInputLayout;
    @BindView(R.id.authorized_user_role_spinner_layout)
    protected TextInputLayout mRoleSpinnerLayout;
    @BindView(R.id.authorized_user_from_date_input_layout)
    protected TextInputLayout mActiveFromInputLayout;
    @BindView(R.id.authorized_user_to_date_input_layout)
    protected TextInputLayout mActiveToInputLayout;
    @BindView(R.id.authorized_user_from_date_input)
    protected TextInputEditText mActiveFromInput;
    @BindView(R.id.authorized_user_to_date_input)
    protected TextInputEditText mActiveToInput;
    @BindView(R.id.save_authorize_user_title_tv)
    protected TextView mTitleTextView;
    @BindView(R.id.authorized_user_role_spinner)
    protected Spinner mRoleSpinner;
    @BindView(R.id.authorized_user_role_description_layout)
    protected LinearLayout mRoleDescriptionLayout;
    @BindView(R.id.authorized_user_role_description_tv)
    protected TextView mRoleDescriptionTextView;
    @BindView(R.id.authorized_user_email_description)
    protected TextView mEmailDescription;
    @BindView(R.id.authorized_user_no_data_from_server)
    protected TextView mAuthorizedUserNoDataFromServer;
    /**
     * Set only by changeRoleLayout. It stays null until a real role row is picked, and
     * createUserFromForm then sends a null role id.
     */
    protected AuthorizedUserRoleEsimonSinglePropertyDto currentPickedRole;
    protected Unbinder mUnbinder;
    /**
     * Created once in onCreateView and kept across view recreation, because the null checks there
     * skip rebuilding any dialog that already exists.
     */
    protected ProgressDialog mGettingAuthorizedUserRolesAndPhoneTypesProgressDialog;
    protected ProgressDialog mSavingAuthorizedUserProgressDialog;
    protected ProgressDialog mSecureProgressDialog;
    /**
     * The position the role spinner reports right after its adapter is set, which is the
     * placeholder row. The selection listener and validateFields treat this position as "no role
     * chosen".
     */
    protected int defaultRole;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_authorized_user, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        if (mGettingAuthorizedUserRolesAndPhoneTypesProgressDialog == null) {
            mGettingAuthorizedUserRolesAndPhoneTypesProgressDialog = new ProgressDialog(getContext());
            mGettingAuthorizedUserRolesAndPhoneTypesProgressDialog.setCancelable(false);
            mGettingAuthorizedUserRolesAndPhoneTypesProgressDialog.setMessage(getString(R.string.getting_save_authorized_user_config_in_progress));
        }
        if (mSavingAuthorizedUserProgressDialog == null) {
            mSavingAuthorizedUserProgressDialog = new ProgressDialog(getContext());
            mSavingAuthorizedUserProgressDialog.setCancelable(false);
            mSavingAuthorizedUserProgressDialog.setMessage(getString(R.string.saving_authorized_user_in_progress));
        }
        if (mSecureProgressDialog == null) {
            mSecureProgressDialog = new ProgressDialog(getContext());
            mSecureProgressDialog.setMessage(getContext().getString(R.string.checking_secure_view));
            mSecureProgressDialog.setCancelable(false);
        }
        // Click listeners, unlike checked-change listeners, react only to user taps, so setting
        // these checkboxes from code does not update the extension inputs.
        mPhoneHasExtensionCheckbox.setOnClickListener(v -> setFirstExtensionNumberInputVisibility());
        mSecondPhoneHasExtensionCheckbox.setOnClickListener(v -> setSecondExtensionNumberInputVisibility());
        return view;
    }

    /**
     * A checked box shows the first extension input. Unchecking it clears the text and hides the
     * input, so checking it again starts from an empty field.
     */
    private void setFirstExtensionNumberInputVisibility() {
        if (mPhoneHasExtensionCheckbox.isChecked()) {
            mPhoneExtensionInput.setVisibility(View.VISIBLE);
        } else {
            mPhoneExtensionInput.getText().clear();
            mPhoneExtensionInput.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the first extension toggle, but for the second phone's extension input.
     */
    private void setSecondExtensionNumberInputVisibility() {
        if (mSecondPhoneHasExtensionCheckbox.isChecked()) {
            mSecondPhoneExtensionInput.setVisibility(View.VISIBLE);
        } else {
            mSecondPhoneExtensionInput.getText().clear();
            mSecondPhoneExtensionInput.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after the views are bound, so the presenter's init callbacks can use them. The cast
     * throws ClassCastException if the fragment is hosted by any other activity.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter().initLayout(getContext(), ((PropertyAuthorizedUsersActivity) getActivity()).getPropertyId());
    }

    /**
     * Recurses depth-first through the whole subtree and sets the enabled flag on every view,
     * including inputs, spinners, checkboxes and layouts, not only buttons.
     */
    protected void enableAllButtons(View v, boolean enabled) {
        v.setEnabled(enabled);
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                enableAllButtons(vg.getChildAt(i), enabled);
            }
        }
    }

    @Override
    public void showGettingAuthorizedUserRolesAndPhoneTypesProgress() {
        mGettingAuthorizedUserRolesAndPhoneTypesProgressDialog.show();
    }

    @Override
    public void hideGettingAuthorizedUserRolesAndPhoneTypesProgress() {
        mGettingAuthorizedUserRolesAndPhoneTypesProgressDialog.dismiss();
    }

    /**
     * Replaces the form with the no-data message by hiding each input, layout and control one by
     * one. hideEmptyView hides only the message and does not bring these views back.
     */
    @Override
    public void doErrorView() {
        mAuthorizedUserNoDataFromServer.setVisibility(View.VISIBLE);
        mTitleTextView.setVisibility(View.GONE);
        mRoleSpinnerLayout.setVisibility(View.GONE);
        mRoleDescriptionLayout.setVisibility(View.GONE);
        mNameInputLayout.setVisibility(View.GONE);
        mNameInput.setVisibility(View.GONE);
        mSurnameInputLayout.setVisibility(View.GONE);
        mSurnameInput.setVisibility(View.GONE);
        mEmailInputLayout.setVisibility(View.GONE);
        mEmailInput.setVisibility(View.GONE);
        mFirstPhoneInput.setVisibility(View.GONE);
        mPhoneExtensionInput.setVisibility(View.GONE);
        mPhoneHasExtensionCheckbox.setVisibility(View.GONE);
        mFirstPhoneSpinnerLayout.setVisibility(View.GONE);
        mFirstPhoneTypeSpinner.setVisibility(View.GONE);
        mSecondPhoneInput.setVisibility(View.GONE);
        mSecondPhoneExtensionInput.setVisibility(View.GONE);
        mSecondPhoneHasExtensionCheckbox.setVisibility(View.GONE);
        mSecondPhoneSpinnerLayout.setVisibility(View.GONE);
        mSecondPhoneTypeSpinner.setVisibility(View.GONE);
        mAdditionalDescriptionInput.setVisibility(View.GONE);
        mAnnounceActivationCheckbox.setVisibility(View.GONE);
        mAnnounceActivationHoursInputLayout.setVisibility(View.GONE);
        mNoActivationAnnounceHintButton.setVisibility(View.GONE);
        mTemporaryCheckbox.setVisibility(View.GONE);
        mActiveFromInputLayout.setVisibility(View.GONE);
        mActiveToInputLayout.setVisibility(View.GONE);
        mSecureLinkCheckbox.setVisibility(View.GONE);
        mCodeTextView.setVisibility(View.GONE);
        mSecureDescriptionTextView.setVisibility(View.GONE);
        mAddAuthorizedUserButton.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyView() {
        mAuthorizedUserNoDataFromServer.setVisibility(View.GONE);
    }

    /**
     * Role names are added in list order, so spinner row p (after the placeholder at 0) maps to
     * list index p-1. For example, with roles [A, B] the rows are [placeholder, A, B], and picking
     * row 2 selects list.get(1), which is B.
     */
    @Override
    public void initRoleLayout(final List<AuthorizedUserRoleEsimonSinglePropertyDto> list) {
        final List<String> roles = new ArrayList<>();
        for (AuthorizedUserRoleEsimonSinglePropertyDto one : list) {
            roles.add(one.getName());
        }
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(getContext(), roles);
        mRoleSpinner.setAdapter(new NothingSelectedSpinnerAdapter(
                spinnerAdapter,
                R.layout.contact_spinner_row_nothing_selected,
                getContext()));
        // Read immediately after setAdapter, so it captures the placeholder position before the
        // user can change the selection.
        defaultRole = mRoleSpinner.getSelectedItemPosition();
        mRoleSpinner.setVisibility(View.VISIBLE);
        mRoleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner fires onItemSelected for the initial placeholder selection too.
                // Skipping that position keeps changeRoleLayout from calling list.get(-1). Picking
                // the placeholder again later also skips, so the previously picked role and
                // description stay as they were, although validateFields still rejects that
                // position.
                if (position != defaultRole) {
                    changeRoleLayout(list, position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Uses the spinner's current position, since this callback receives none, and
                // applies the same placeholder guard as onItemSelected.
                if (defaultRole != mRoleSpinner.getSelectedItemPosition()) {
                    changeRoleLayout(list, mRoleSpinner.getSelectedItemPosition());
                }
            }
        });
    }

    /**
     * Shows the description panel, stores the role for createUserFromForm, and colors the panel by
     * access level: red for NONE and green for any other level.
     */
    private void changeRoleLayout(List<AuthorizedUserRoleEsimonSinglePropertyDto> list, int position) {
        mRoleDescriptionLayout.setVisibility(View.VISIBLE);
        // position 0 is the "nothing selected" row
        currentPickedRole = list.get(position - 1);
        switch (currentPickedRole.getAuthorizedUserAccessLevelEsimonSinglePropertyEnum()) {
            case NONE:
                mRoleDescriptionLayout.setBackgroundColor(getContext().getResources().getColor(R.color.red700));
                break;
            default:
                mRoleDescriptionLayout.setBackgroundColor(getContext().getResources().getColor(R.color.green));
                break;
        }
        mRoleDescriptionTextView.setText(currentPickedRole.getDescription());
    }

    /**
     * One ArrayAdapter feeds both phone-type spinners, so each offers the same types in the same
     * order. ArrayAdapter labels each row with the DTO's toString().
     */
    @Override
    public void initPhoneLayout(List<AuthorizedUserPhoneTypeEsimonDto> phoneTypes) {
        ArrayAdapter<AuthorizedUserPhoneTypeEsimonDto> adapter =
                new ArrayAdapter<AuthorizedUserPhoneTypeEsimonDto>(getContext(),
                        android.R.layout.simple_spinner_item, phoneTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mFirstPhoneTypeSpinner.setAdapter(adapter);
        // createUserFromForm casts each spinner's selected item back to
        // AuthorizedUserPhoneTypeEsimonDto, which is why the adapter holds the DTOs themselves
        // rather than strings.
        mSecondPhoneTypeSpinner.setAdapter(adapter);
    }

    @Override
    public void initAnnounceAboutActivationLayout() {
        mNoActivationAnnounceHintButton.setOnClickListener(clickedButton ->
                showInfo(R.string.authorized_user_no_activation_announce_hint));
        mAnnounceActivationCheckbox.setOnCheckedChangeListener((v, checked) -> {
            if (checked) {
                mAnnounceActivationHoursInputLayout.setVisibility(View.VISIBLE);
                mNoActivationAnnounceHintButton.setVisibility(View.VISIBLE);
            } else {
                mAnnounceActivationHoursInputLayout.setVisibility(View.GONE);
                mNoActivationAnnounceHintButton.setVisibility(View.GONE);
            }
            // The label is not a bound field, so it is looked up in the live view on each toggle
            // and given the hint button's new visibility.
            getView().findViewById(R.id.authorized_user_no_activation_announce_hint_label)
                    .setVisibility(mNoActivationAnnounceHintButton.getVisibility());
        });
    }

    /**
     * Takes a string resource id and shows it in a short BigToast.
     */
    protected void showInfo(int message) {
        BigToast.makeText(getContext(), getContext().getString(message), Toast.LENGTH_SHORT).show();
    }

    /**
     * Registering a listener does not fire it for the current state, so the date fields'
     * visibility is synced by hand right after. The pickers then open at today, because
     * resetCalendars runs before they can be tapped.
     */
    @Override
    public void initTemporaryAuthorizedUserLayout() {
        mTemporaryCheckbox.setOnCheckedChangeListener((v, checked) -> showActiveFromAndTo(checked));
        showActiveFromAndTo(mTemporaryCheckbox.isChecked());
        resetCalendars();
        mActiveFromInput.setOnClickListener(component -> {
            // DatePicker months and Calendar.MONTH are both zero-based, so monthOfYear is stored
            // unchanged. The "MM" pattern prints it one-based, so month index 2 with day 5 appears
            // as "03/05/yy".
            DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
                mActiveFromCalendar.set(Calendar.YEAR, year);
                mActiveFromCalendar.set(Calendar.MONTH, monthOfYear);
                mActiveFromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The text written here is what validateFields parses later. Typed text only
                // matters if it also matches the MM/dd/yy pattern.
                mActiveFromInput.setText(sdf.format(mActiveFromCalendar.getTime()));
            };
            new DatePickerDialog(getContext(), dateSetListener, mActiveFromCalendar.get(Calendar.YEAR),
                    mActiveFromCalendar.get(Calendar.MONTH),
                    mActiveFromCalendar.get(Calendar.DAY_OF_MONTH)).show();
        });
        mActiveToInput.setOnClickListener(component -> {
            DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
                mActiveToCalendar.set(Calendar.YEAR, year);
                mActiveToCalendar.set(Calendar.MONTH, monthOfYear);
                mActiveToCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                mActiveToInput.setText(sdf.format(mActiveToCalendar.getTime()));
            };
            // Opens at the end calendar's current date, which is today after resetCalendars or the
            // last date picked.
            new DatePickerDialog(getContext(), dateSetListener, mActiveToCalendar.get(Calendar.YEAR),
                    mActiveToCalendar.get(Calendar.MONTH),
                    mActiveToCalendar.get(Calendar.DAY_OF_MONTH)).show();
        });
    }

    /**
     * Joda's getMonthOfYear is one-based while Calendar months are zero-based, hence the -1. Joda
     * month 3 becomes Calendar month 2, both March. set(y, m, d) leaves the time of day from the
     * calendar's creation untouched.
     */
    private void resetCalendars() {
        DateTime currentDate = new DateTime();
        mActiveFromCalendar.set(currentDate.getYear(), currentDate.getMonthOfYear() - 1, currentDate.getDayOfMonth());
        mActiveToCalendar.set(currentDate.getYear(), currentDate.getMonthOfYear() - 1, currentDate.getDayOfMonth());
    }

    /**
     * Hides or shows both date inputs together, so either both or neither are visible.
     */
    private void showActiveFromAndTo(boolean visible) {
        if (visible) {
            mActiveFromInputLayout.setVisibility(View.VISIBLE);
            mActiveToInputLayout.setVisibility(View.VISIBLE);
        } else {
            mActiveFromInputLayout.setVisibility(View.GONE);
            mActiveToInputLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initSecureLinkLayout() {
        // Inter-word justification exists only from API 26, so older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mSecureDescriptionTextView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        mSecureLinkCheckbox.setOnCheckedChangeListener((v, checked) -> {
            // Each check draws a fresh 10-digit PIN, so unchecking and checking again replaces the
            // old code. Unchecking hides the code but keeps its text, and createUserFromForm
            // ignores that text unless the box is checked.
            if (checked) {
                mSecureDescriptionTextView.setVisibility(View.VISIBLE);
                mCodeTextView.setVisibility(View.VISIBLE);
                mCodeTextView.setText(randomDigits(10));
                // Registered again on every check, and each time it replaces the previous
                // listener. Tapping copies the PIN as plain text labelled "PIN" to the clipboard
                // and confirms with a long toast.
                mCodeTextView.setOnClickListener(component -> {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("PIN", mCodeTextView.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    String authorizedUserCodeCopyInfo = getString(R.string.authorized_user_code_copy_info);
                    Toast.makeText(getContext(), authorizedUserCodeCopyInfo, Toast.LENGTH_LONG).show();
                });
            } else {
                mSecureDescriptionTextView.setVisibility(View.GONE);
                mCodeTextView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loops exactly count times for a positive count, appending one uniformly chosen digit from 0
     * to 9 each pass. A count of 10 yields a 10-character string that may begin with zeros, which
     * is why it stays a String rather than a number.
     */
    private String randomDigits(int count) {
        StringBuilder builder = new StringBuilder();
        while (count-- != 0) {
            int character = PIN_RANDOM.nextInt(10);
            builder.append("0123456789".charAt(character));
        }
        return builder.toString();
    }

    /**
     * Runs every check without stopping at the first failure, so all field errors appear at once,
     * and then shows one summary toast if any check failed. Email and second phone are optional
     * and checked only when non-empty. Name, surname and first phone are always checked.
     */
    @Override
    public boolean validateFields() {
        boolean validForm = true;
        // The role check applies only while the role layout is visible. Picking the placeholder
        // row marks the border as empty, and any other row restores the normal border.
        if (mRoleSpinner.getSelectedItemPosition() == defaultRole &&
                mRoleSpinnerLayout.getVisibility() == View.VISIBLE) {
            showInfo(R.string.save_authorized_user_no_role);
            changeRoleSpinnerBorder(R.drawable.role_layout_border_empty);
            validForm = false;
        } else {
            changeRoleSpinnerBorder(R.drawable.role_layout_border);
        }
        if (!ValidPattern.validateName(mNameInput.getText().toString())) {
            mNameInput.setError(getContext().getString(R.string.name_invalid));
            validForm = false;
        }
        if (!ValidPattern.validateSurname(mSurnameInput.getText().toString())) {
            mSurnameInput.setError(getContext().getString(R.string.surname_invalid));
            validForm = false;
        }
        if (!TextUtils.isEmpty(mEmailInput.getText().toString()) &&
                !ValidPattern.validateEmail(mEmailInput.getText().toString())) {
            mEmailInput.setError(getContext().getString(R.string.email_invalid));
            validForm = false;
        }
        if (!ValidPattern.isPhoneNumberValid(mFirstPhoneInput.getText().toString())) {
            mFirstPhoneInput.setError(getContext().getString(R.string.phone_invalid));
            validForm = false;
        }
        if (!TextUtils.isEmpty(mSecondPhoneInput.getText()) &&
                !ValidPattern.isPhoneNumberValid(mSecondPhoneInput.getText().toString())) {
            mSecondPhoneInput.setError(getContext().getString(R.string.phone_invalid));
            validForm = false;
        }
        // Dates are checked only for a temporary user. Each unparsable date gets its own toast,
        // and the order check runs only when both dates parse.
        if (mTemporaryCheckbox.isChecked()) {
            DateTime activeFrom = parseDate(mActiveFromInput.getText().toString());
            DateTime activeTo = parseDate(mActiveToInput.getText().toString());
            if (activeFrom == null) {
                showInfo(R.string.active_from_date_invalid);
                validForm = false;
            }
            if (activeTo == null) {
                showInfo(R.string.active_to_date_invalid);
                validForm = false;
            }
            if (activeFrom != null && activeTo != null) {
                // These calls rewrite the shared calendars, which createUserFromForm later sends.
                // So the dates are sent as full-day bounds only once validateFields has run;
                // before that they keep the picker's date with its creation-time time of day.
                MySolidDateUtils.setFirstMilliSecondInDay(mActiveFromCalendar, activeFrom);
                MySolidDateUtils.setLastMilliSecondInDay(mActiveToCalendar, activeTo);
                if (!ValidPattern.validateFromToDates(mActiveFromCalendar.getTime(), mActiveToCalendar.getTime())) {
                    showInfo(R.string.dates_bad_order);
                    validForm = false;
                }
            }
        }
        // A missing or non-numeric hours value fails the form but sets no field error, so the user
        // sees only the summary toast.
        if (mAnnounceActivationCheckbox.getVisibility() == View.VISIBLE && mAnnounceActivationCheckbox.isChecked()
                && parseAnnounceActivationHours() == null) {
            validForm = false;
        }
        if (!extensionNumbersValid()) {
            validForm = false;
        }
        if (!validForm) {
            showInfo(R.string.authorized_user_save_invalid_fields);
        }
        return validForm;
    }

    /**
     * The first extension is validated only while its checkbox is checked. A checked second
     * extension also requires the second phone to be filled, and both errors can be set in one
     * pass.
     */
    private boolean extensionNumbersValid() {
        boolean validForm = true;
        if (mPhoneHasExtensionCheckbox.isChecked() && !firstExtensionPhoneNumberValid()) {
            mPhoneExtensionInput.setError(getContext().getString(R.string.phone_invalid));
            validForm = false;
        }
        if (mSecondPhoneHasExtensionCheckbox.isChecked()) {
            if (TextUtils.isEmpty(mSecondPhoneInput.getText())) {
                mSecondPhoneInput.setError(getContext().getString(R.string.phone_invalid));
                validForm = false;
            }
            if (!secondExtensionPhoneNumberValid()) {
                mSecondPhoneExtensionInput.setError(getContext().getString(R.string.phone_invalid));
                validForm = false;
            }
        }
        return validForm;
    }

    private boolean secondExtensionPhoneNumberValid() {
        return ValidPattern.isExtensionPhoneNumberValid(mSecondPhoneExtensionInput.getText().toString());
    }

    private boolean firstExtensionPhoneNumberValid() {
        return ValidPattern.isExtensionPhoneNumberValid(mPhoneExtensionInput.getText().toString());
    }

    /**
     * setBackground exists only from API 16 (Jelly Bean), so older devices use the deprecated
     * setBackgroundDrawable with the same drawable.
     */
    private void changeRoleSpinnerBorder(int drawableResourceId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            mRoleSpinnerLayout.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), drawableResourceId));
        } else {
            mRoleSpinnerLayout.setBackground(ContextCompat.getDrawable(getContext(), drawableResourceId));
        }
    }

    /**
     * Catching Throwable turns any parse failure into null, including the ParseException that
     * empty text raises. Callers therefore treat null as "no valid date".
     */
    private DateTime parseDate(String date) {
        DateTime activeDate;
        try {
            activeDate = new DateTime(sdf.parse(date));
        } catch (Throwable t) {
            activeDate = null;
        }
        return activeDate;
    }

    /**
     * Trims the hours text before parsing. Empty text, non-digits and values outside the int range
     * all raise NumberFormatException and return null, while a signed value such as "-3" parses.
     */
    private Integer parseAnnounceActivationHours() {
        try {
            return Integer.parseInt(mAnnounceActivationHoursInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Builds the registration DTO from the current form state without validating it. The first
     * phone is always added. The second is added only if it is non-empty after whitespace removal.
     * Each phone DTO gets a null middle argument, because any extension is already merged into the
     * number string.
     */
    @Override
    public RegisterAuthorizedUserMySolidEsimonDto createUserFromForm() {
        String firstPhoneNumber = getUserFirstPhoneNumber();
        AuthorizedUserPhoneTypeEsimonEnum firstPhoneTypeEnum =
                ((AuthorizedUserPhoneTypeEsimonDto) mFirstPhoneTypeSpinner.getSelectedItem()).getType();
        String secondPhoneNumber = getUserSecondPhoneNumber();
        AuthorizedUserPhoneTypeEsimonEnum secondPhoneTypeEnum =
                ((AuthorizedUserPhoneTypeEsimonDto) mSecondPhoneTypeSpinner.getSelectedItem()).getType();
        List<AuthorizedUserPhoneEsimonDto> phones = new ArrayList<>();
        phones.add(new AuthorizedUserPhoneEsimonDto(firstPhoneNumber, null, firstPhoneTypeEnum));
        if (!TextUtils.isEmpty(secondPhoneNumber)) {
            phones.add(new AuthorizedUserPhoneEsimonDto(secondPhoneNumber, null, secondPhoneTypeEnum));
        }
        Integer announceActivationHours = null;
        // Hours are sent only when the announce checkbox is both visible and checked. Otherwise
        // soonToExpire is null, and it is also null when the text does not parse.
        if (mAnnounceActivationCheckbox.getVisibility() == View.VISIBLE && mAnnounceActivationCheckbox.isChecked()) {
            announceActivationHours = parseAnnounceActivationHours();
        }
        Date activeFrom = null;
        Date activeTo = null;
        // Non-temporary users send null dates even if the calendars hold picked values.
        if (mTemporaryCheckbox.isChecked()) {
            activeFrom = mActiveFromCalendar.getTime();
            activeTo = mActiveToCalendar.getTime();
        }
        return RegisterAuthorizedUserMySolidEsimonDto.builder()
                .accountId(((PropertyAuthorizedUsersActivity) getActivity()).getPropertyId())
                .roleId(currentPickedRole != null ? currentPickedRole.getId() : null)
                .name(ValidPattern.removeExtraSpaces(mNameInput.getText().toString()))
                .surname(ValidPattern.removeExtraSpaces(mSurnameInput.getText().toString()))
                .email(mEmailInput.getText().toString().trim())
                .phonesList(phones)
                .comment(getUserComment(mAdditionalDescriptionInput))
                .temporary(mTemporaryCheckbox.isChecked())
                .activeFrom(activeFrom)
                .activeTo(activeTo)
                .soonToExpire(announceActivationHours)
                .pin(mSecureLinkCheckbox.isChecked() && !TextUtils.isEmpty(mCodeTextView.getText().toString()) ?
                        mCodeTextView.getText().toString() : null)
                .build();
    }

    /**
     * Trims the text and returns null for an empty result, so a blank comment is sent as null
     * rather than as "".
     */
    private String getUserComment(TextView additionalDescriptionInput) {
        String additionalComment = additionalDescriptionInput.getText().toString().trim();
        return TextUtils.isEmpty(additionalComment) ? null : additionalComment;
    }

    /**
     * Strips all whitespace first, so " 600 700 800 " becomes "600700800". The extension is joined
     * by PhoneNumberValidator only while its checkbox is checked.
     */
    private String getUserFirstPhoneNumber() {
        String firstPhoneNumber = getNumberWithoutWhitespaces(mFirstPhoneInput.getText().toString()).trim();
        return mPhoneHasExtensionCheckbox.isChecked() ?
                PhoneNumberValidator.createNumberWithExtension(firstPhoneNumber, mPhoneExtensionInput.getText().toString())
                : firstPhoneNumber;
    }

    /**
     * Returns an empty string for an empty input without an extension, which createUserFromForm
     * uses to leave the second phone out.
     */
    private String getUserSecondPhoneNumber() {
        String secondPhoneNumber = getNumberWithoutWhitespaces(mSecondPhoneInput.getText().toString()).trim();
        return mSecondPhoneHasExtensionCheckbox.isChecked() ?
                PhoneNumberValidator.createNumberWithExtension(secondPhoneNumber, mSecondPhoneExtensionInput.getText().toString())
                : secondPhoneNumber;
    }

    /**
     * The regex \s matches spaces, tabs and line breaks, and replaceAll removes every occurrence,
     * not only those at the ends.
     */
    protected String getNumberWithoutWhitespaces(String value) {
        return value.replaceAll("\\s", "");
    }

    @Override
    public void showSavingAuthorizedUserProgress() {
        mSavingAuthorizedUserProgressDialog.show();
    }

    @Override
    public void hideSavingAuthorizedUserProgress() {
        mSavingAuthorizedUserProgressDialog.dismiss();
    }

    /**
     * The three result messages all use a short BigToast and change no form state. Navigation
     * after a save is left to goToAuthorizedUserList.
     */
    @Override
    public void showSavingAuthorizedUserSuccess() {
        BigToast.makeText(getContext(), getContext().getString(R.string.saving_authorized_user_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSavingAuthorizedUserError() {
        BigToast.makeText(getContext(), getContext().getString(R.string.saving_authorized_user_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSavingAuthorizedUserForbiddenError() {
        BigToast.makeText(getContext(), getContext().getString(R.string.saving_authorized_user_forbidden_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Delegates navigation to the host activity's presenter rather than this fragment's, again
     * relying on the PropertyAuthorizedUsersActivity cast.
     */
    @Override
    public void goToAuthorizedUserList() {
        ((PropertyAuthorizedUsersActivity) getActivity()).getPresenter().doShowAuthorizedUsers(false);
    }

    /**
     * Disables the whole view tree before showing the secure-check dialog, so no input is accepted
     * during the check. Only the callback passed to showDialogIfSecured enables the views again,
     * so they stay disabled if it never runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        enableAllButtons(getView(), false);
        mSecureProgressDialog.show();
        getPresenter().showDialogIfSecured(getActivity(), mSecureProgressDialog,
                () -> enableAllButtons(getView(), true));
        // Runs on every resume, after the secure check has been started.
        getPresenter().clearData();
    }

    /**
     * Releases the ButterKnife bindings after the view is torn down, so no bound field may be used
     * until onCreateView binds again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    /**
     * Removes only the error markers from each text input. The entered text, checkbox states,
     * spinner selections and calendars are left as they are.
     */
    @Override
    public void clearData() {
        mNameInput.setError(null);
        mSurnameInput.setError(null);
        mEmailInput.setError(null);
        mFirstPhoneInput.setError(null);
        mSecondPhoneInput.setError(null);
        mPhoneExtensionInput.setError(null);
        mSecondPhoneExtensionInput.setError(null);
        mAdditionalDescriptionInput.setError(null);
        mAnnounceActivationHoursInput.setError(null);
        mActiveFromInput.setError(null);
        mActiveToInput.setError(null);
    }

    /**
     * Feeds the role spinner through NothingSelectedSpinnerAdapter. Positions here are zero-based
     * over the role names, without the placeholder row that the wrapper adds.
     */
    private static class SpinnerAdapter extends BaseAdapter {
        private final List<String> objectsInSpinner;
        private final LayoutInflater inflater;

        public SpinnerAdapter(Context context, List<String> objectsInSpinner) {
            this.objectsInSpinner = objectsInSpinner;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return objectsInSpinner.size();
        }

        @Override
        public Object getItem(int position) {
            return objectsInSpinner.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the recycled view when one is given and inflates row_in_spinner otherwise.
         * Marking the TextView selected lets a row whose layout uses marquee ellipsizing scroll a
         * long role name.
         */
        @Override
        public View getView(final int position, View customView, ViewGroup parent) {
            if (customView == null) {
                customView = inflater.inflate(R.layout.row_in_spinner, null);
            }
            TextView names = customView.findViewById(R.id.choosenFieldInSpinner);
            names.setText(objectsInSpinner.get(position));
            names.setSelected(true);
            return customView;
        }
    }
}
