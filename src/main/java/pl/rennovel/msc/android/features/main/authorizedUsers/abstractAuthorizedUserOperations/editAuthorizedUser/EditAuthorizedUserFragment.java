/*
 * Fragment for editing an existing authorized user. It reuses the shared authorized-user form and
 * fills it from the DTO held by the host PropertyAuthorizedUsersActivity. The DTO is read in
 * onCreateView, before the parent builds the view, and the role, phone and clearData overrides all
 * read that stored DTO. On save, the form is validated and turned into a registration DTO, which
 * gets the existing user's id and, if no role was chosen, the current role. Both DTOs then go to
 * the presenter.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.editAuthorizedUser;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.OnClick;

import java.util.Collections;
import java.util.List;

import pl.rennovel.delos.integration.phoneNumbers.PhoneNumberValidator;
import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.authorizedUsers.PropertyAuthorizedUsersActivity;
import pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.CoreAuthorizedUserFragment;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserEmailEsimonDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserMySolidEsimonDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserPhoneEsimonDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserPhoneTypeEsimonDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserRoleEsimonSinglePropertyDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.RegisterAuthorizedUserMySolidEsimonDto;

public class EditAuthorizedUserFragment extends CoreAuthorizedUserFragment<EditAuthorizedUserPresenter> {
    /**
     * The user being edited. It is set in onCreateView, and every override below dereferences it.
     */
    private AuthorizedUserMySolidEsimonDto mAuthorizedUserMySolidEsimonDto;

    @Override
    public EditAuthorizedUserPresenter createPresenter() {
        return ((MySolidApp) getActivity().getApplication())
                .getMySolidAppComponent()
                .editAuthorizedUserPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a PropertyAuthorizedUsersActivity, otherwise this cast fails. The user
        // is read before super.onCreateView so it is already set when the parent starts building
        // the form.
        mAuthorizedUserMySolidEsimonDto = ((PropertyAuthorizedUsersActivity) getActivity()).getAuthorizedUser();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initRoleLayout(List<AuthorizedUserRoleEsimonSinglePropertyDto> propertyRoles) {
        super.initRoleLayout(propertyRoles);

        boolean found = false;
        for (int i = 0; i < propertyRoles.size(); i++) {
            if (mAuthorizedUserMySolidEsimonDto.getAuthorizedUserRoleName().equals(propertyRoles.get(i).getName())) {
                // The spinner position is the list index plus one, so a match at index 0 selects
                // position 1.
                mRoleSpinner.setSelection(i + 1);
                found = true;
                break;
            }
        }

        // If the user's role is not offered for this property, the role picker is hidden. If the
        // user has no email, the role description is shown. Otherwise the picker is hidden only
        // when the user's first email equals the logged-in user's email, so people editing their
        // own entry see no role picker.
        if (!found) {
            mRoleSpinnerLayout.setVisibility(View.GONE);
        } else if (mAuthorizedUserMySolidEsimonDto.getEmailsList().size() == 0) {
            mRoleDescriptionLayout.setVisibility(View.VISIBLE);
        } else {
            String loggedAuthUserEmail = getPresenter().getLoggedUserEmail();
            AuthorizedUserEmailEsimonDto editedAuthUserEmail = mAuthorizedUserMySolidEsimonDto.getEmailsList().get(0);
            if (loggedAuthUserEmail.equals(editedAuthUserEmail.getEmail())) {
                mRoleSpinnerLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initPhoneLayout(List<AuthorizedUserPhoneTypeEsimonDto> phoneTypes) {
        super.initPhoneLayout(phoneTypes);

        List<AuthorizedUserPhoneEsimonDto> orderedPhones = mAuthorizedUserMySolidEsimonDto.getPhonesList();

        // Sorts the phones by their order value, so the first and second inputs get the two
        // lowest-ordered numbers.
        Collections.sort(orderedPhones, (o1, o2) -> o1.getOrder().compareTo(o2.getOrder()));

        if (!orderedPhones.isEmpty()) {
            initFirstPhoneNumber(
                    mAuthorizedUserMySolidEsimonDto.getPhonesList().get(0), phoneTypes);
        }

        // A third or later phone is never put into the form.
        if (mAuthorizedUserMySolidEsimonDto.getPhonesList().size() > 1) {
            initSecondPhoneNumber(
                    mAuthorizedUserMySolidEsimonDto.getPhonesList().get(1), phoneTypes);
        }
    }

    /**
     * Selects the phone type whose type equals the phone's type, using the list index with no
     * offset. If nothing matches, the spinner keeps its current selection. If the number has an
     * extension, the extension checkbox is ticked and the extension field is shown and filled. The
     * base number goes into the first phone input.
     */
    private void initFirstPhoneNumber(AuthorizedUserPhoneEsimonDto authorizedUserPhone,
                                      List<AuthorizedUserPhoneTypeEsimonDto> phoneTypes) {
        for (int i = 0; i < phoneTypes.size(); i++) {
            if (phoneTypes.get(i).getType().equals(authorizedUserPhone.getType())) {
                mFirstPhoneTypeSpinner.setSelection(i);
                break;
            }
        }

        if (PhoneNumberValidator.hasExtension(authorizedUserPhone.getPhoneNumber())) {
            mPhoneHasExtensionCheckbox.setChecked(true);
            String extension = PhoneNumberValidator.getNumberExtension(authorizedUserPhone.getPhoneNumber());
            mPhoneExtensionInput.setVisibility(View.VISIBLE);
            mPhoneExtensionInput.setText(extension);
        }

        String phoneNumberWithoutExtension = PhoneNumberValidator.getNumberWithoutExtension(authorizedUserPhone.getPhoneNumber());
        mFirstPhoneInput.setText(phoneNumberWithoutExtension);
    }


    /**
     * Does the same as initFirstPhoneNumber, but targets the second phone's type spinner,
     * extension controls and input.
     */
    private void initSecondPhoneNumber(AuthorizedUserPhoneEsimonDto authorizedUserPhone,
                                       List<AuthorizedUserPhoneTypeEsimonDto> phoneTypes) {
        for (int i = 0; i < phoneTypes.size(); i++) {
            if (phoneTypes.get(i).getType().equals(authorizedUserPhone.getType())) {
                mSecondPhoneTypeSpinner.setSelection(i);
                break;
            }
        }

        if (PhoneNumberValidator.hasExtension(authorizedUserPhone.getPhoneNumber())) {
            mSecondPhoneHasExtensionCheckbox.setChecked(true);
            String extension = PhoneNumberValidator.getNumberExtension(authorizedUserPhone.getPhoneNumber());
            mSecondPhoneExtensionInput.setVisibility(View.VISIBLE);
            mSecondPhoneExtensionInput.setText(extension);
        }

        String phoneNumberWithoutExtension = PhoneNumberValidator.getNumberWithoutExtension(authorizedUserPhone.getPhoneNumber());
        mSecondPhoneInput.setText(phoneNumberWithoutExtension);
    }


    @Override
    public void clearData() {
        super.clearData();

        // The title and button text are replaced with the edit wording after the parent's reset.
        mTitleTextView.setText(getContext().getString(R.string.edit_authorized_user_title));
        mAddAuthorizedUserButton.setText(getContext().getString(R.string.edit_authorized_user_button));

        mNameInput.setText(mAuthorizedUserMySolidEsimonDto.getName());
        mSurnameInput.setText(mAuthorizedUserMySolidEsimonDto.getSurname());

        // For confirmed users the email description is hidden. This method never sets it back to
        // visible.
        if (mAuthorizedUserMySolidEsimonDto.getConfirmed()) {
            mEmailDescription.setVisibility(View.GONE);
        }

        mEmailInput.setText("");
        // Each email overwrites the one before, so when there are several the last one is shown.
        // With [a, b] the field ends up showing b. With none, it stays empty.
        for (AuthorizedUserEmailEsimonDto authorizedUserEmailEsimonDto : mAuthorizedUserMySolidEsimonDto.getEmailsList()) {
            mEmailInput.setText(authorizedUserEmailEsimonDto.getEmail());
        }

        if (mAuthorizedUserMySolidEsimonDto.getTemporary()) {
            mTemporaryCheckbox.setChecked(true);
            // Dates are formatted with the parent's sdf. Both activeFrom and activeTo are read
            // only when the user is temporary.
            mActiveFromInput.setText(sdf.format(mAuthorizedUserMySolidEsimonDto.getActiveFrom()));
            mActiveToInput.setText(sdf.format(mAuthorizedUserMySolidEsimonDto.getActiveTo()));
        } else {
            mTemporaryCheckbox.setChecked(false);
            mActiveFromInput.setText("");
            mActiveToInput.setText("");
        }

        mAdditionalDescriptionInput.setText(mAuthorizedUserMySolidEsimonDto.getComment());

        // The activation announcement, its hours and hint, and the secure-link option are hidden.
        // They are offered only when adding a user.
        mAnnounceActivationCheckbox.setVisibility(View.GONE);
        mAnnounceActivationHoursInputLayout.setVisibility(View.GONE);
        mNoActivationAnnounceHintButton.setVisibility(View.GONE);
        mSecureLinkCheckbox.setVisibility(View.GONE);

        // All phone and extension fields are blanked here. initPhoneLayout is what fills them.
        mPhoneHasExtensionCheckbox.setChecked(false);
        mSecondPhoneHasExtensionCheckbox.setChecked(false);
        mPhoneExtensionInput.setText("");
        mSecondPhoneExtensionInput.setText("");
        mFirstPhoneInput.setText("");
        mSecondPhoneInput.setText("");
    }


    @OnClick(R.id.authorized_user_save_btn)
    public void editAuthorizedUser() {
        if (getPresenter().doValidateFields()) {
            RegisterAuthorizedUserMySolidEsimonDto authorizedUserDto = getPresenter().doCreateUserFromForm();
            // The new DTO comes from the form and does not carry the user's identity, so the
            // existing id is copied onto it.
            authorizedUserDto.setId(mAuthorizedUserMySolidEsimonDto.getId());
            // If the form produced no role id, the user's current role id is used, so the user's
            // role is not cleared.
            if (authorizedUserDto.getRoleId() == null) {
                authorizedUserDto.setRoleId(mAuthorizedUserMySolidEsimonDto.getAuthorizedUserRoleId());
            }
            // The presenter gets both the original user and the updated DTO.
            getPresenter().editAuthorizedUser(mAuthorizedUserMySolidEsimonDto, authorizedUserDto);
            hideKeyboard();
        }
    }

    /**
     * Closes the soft keyboard, using the name input's window token to identify the window.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(mNameInput.getWindowToken(), 0);
    }
}
