/*
 * Fragment for the form that adds a new authorized user, built on the shared authorized-user form
 * in its parent class. It gets its presenter from the application's dependency component.
 * clearData resets every input to an empty add-mode state. A tap on the save button validates the
 * form through the presenter, builds the registration DTO from it and passes that DTO back to the
 * presenter to send.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.addAuthorizedUser;

import android.view.View;

import butterknife.OnClick;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.CoreAuthorizedUserFragment;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.RegisterAuthorizedUserMySolidEsimonDto;

public class AddAuthorizedUserFragment extends CoreAuthorizedUserFragment<AddAuthorizedUserPresenter> {

    /**
     * The presenter comes from the app-wide component reached through the host activity's
     * application, so this must run only while the fragment is attached to an activity.
     */
    @Override
    public AddAuthorizedUserPresenter createPresenter() {
        return ((MySolidApp) getActivity().getApplication())
                .getMySolidAppComponent()
                .addAuthorizedUserPresenter();
    }

    @Override
    public void clearData() {
        super.clearData();

        mTitleTextView.setText(getContext().getString(R.string.add_authorized_user_title));
        mAddAuthorizedUserButton.setText(getContext().getString(R.string.add_authorized_user_button));

        // Resets the role choice to the parent's defaultRole instead of keeping whatever was
        // picked last.
        mRoleSpinner.setSelection(defaultRole);
        mNameInput.setText("");
        mSurnameInput.setText("");
        mEmailDescription.setVisibility(View.VISIBLE);
        mEmailInput.setText("");
        mFirstPhoneInput.setText("");
        mSecondPhoneInput.setText("");
        mAdditionalDescriptionInput.setText("");
        // New users start with the activation announcement on and the hours field preset to "6".
        // Edit mode hides both controls.
        mAnnounceActivationCheckbox.setChecked(true);
        mAnnounceActivationHoursInput.setText("6");
        mTemporaryCheckbox.setChecked(false);
        mActiveFromInput.setText("");
        mActiveToInput.setText("");
        mSecureLinkCheckbox.setChecked(false);

        mPhoneExtensionInput.setText("");
        mSecondPhoneExtensionInput.setText("");
        mPhoneHasExtensionCheckbox.setChecked(false);
        mSecondPhoneHasExtensionCheckbox.setChecked(false);
    }

    @OnClick(R.id.authorized_user_save_btn)
    public void registerAuthorizedUser() {
        // Nothing is built or sent unless validation passes. A failed check leaves the form as it
        // is.
        if (getPresenter().doValidateFields()) {
            RegisterAuthorizedUserMySolidEsimonDto newAuthorizedUser
                    = getPresenter().doCreateUserFromForm();
            getPresenter().saveAuthorizedUser(newAuthorizedUser);
        }
    }
}
