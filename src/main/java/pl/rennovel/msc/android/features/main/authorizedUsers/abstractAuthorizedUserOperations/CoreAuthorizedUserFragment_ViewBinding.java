/*
 * Connects a CoreAuthorizedUserFragment's widget fields to the views of an inflated layout and
 * later disconnects them. The constructor looks up each widget by resource id under the given root
 * view and stores it, cast to the field's type, into the matching fragment field. unbind releases
 * those same references and marks the binding as spent. The two must be paired: one construction,
 * then at most one unbind, because a second unbind throws.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.rennovel.msc.android.R;

public class CoreAuthorizedUserFragment_ViewBinding implements Unbinder {
  /**
   * Refers to the fragment only between construction and unbind; a null value marks a binding that
   * has already been released.
   */
  private CoreAuthorizedUserFragment target;

  /**
   * source must be the root that holds every id below. ButterKnife's findRequiredViewAsType throws
   * IllegalStateException when an id is absent or its view is not of the requested class, so a
   * layout missing any of these widgets fails here at once rather than with a later
   * NullPointerException. The quoted field name is only used in that exception's message.
   */
  public CoreAuthorizedUserFragment_ViewBinding(CoreAuthorizedUserFragment target, View source) {
    // If a lookup throws partway through, the fields assigned before it stay set on the fragment.
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.save_authorize_user_title_tv, "field 'mTitleTextView'", TextView.class);
    // Role, name, surname and email each bind their TextInputLayout wrapper as a separate field
    // next to the inner spinner or input.
    target.mRoleSpinnerLayout = Utils.findRequiredViewAsType(source, R.id.authorized_user_role_spinner_layout, "field 'mRoleSpinnerLayout'", TextInputLayout.class);
    target.mRoleSpinner = Utils.findRequiredViewAsType(source, R.id.authorized_user_role_spinner, "field 'mRoleSpinner'", Spinner.class);
    target.mRoleDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.authorized_user_role_description_layout, "field 'mRoleDescriptionLayout'", LinearLayout.class);
    target.mRoleDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.authorized_user_role_description_tv, "field 'mRoleDescriptionTextView'", TextView.class);
    target.mNameInputLayout = Utils.findRequiredViewAsType(source, R.id.authorized_user_name_layout, "field 'mNameInputLayout'", TextInputLayout.class);
    target.mNameInput = Utils.findRequiredViewAsType(source, R.id.authorized_user_name_input, "field 'mNameInput'", TextInputEditText.class);
    target.mSurnameInputLayout = Utils.findRequiredViewAsType(source, R.id.authorized_user_surname_layout, "field 'mSurnameInputLayout'", TextInputLayout.class);
    target.mSurnameInput = Utils.findRequiredViewAsType(source, R.id.authorized_user_surname_input, "field 'mSurnameInput'", TextInputEditText.class);
    target.mEmailDescription = Utils.findRequiredViewAsType(source, R.id.authorized_user_email_description, "field 'mEmailDescription'", TextView.class);
    target.mEmailInputLayout = Utils.findRequiredViewAsType(source, R.id.authorized_user_email_layout, "field 'mEmailInputLayout'", TextInputLayout.class);
    target.mEmailInput = Utils.findRequiredViewAsType(source, R.id.authorized_user_email_input, "field 'mEmailInput'", TextInputEditText.class);
    // The first phone binds five widgets in this order: number input, extension checkbox,
    // extension input, wrapper layout and type spinner; the second phone below repeats the same
    // five with second_ ids.
    target.mFirstPhoneInput = Utils.findRequiredViewAsType(source, R.id.authorized_user_first_phone_input, "field 'mFirstPhoneInput'", TextInputEditText.class);
    target.mPhoneHasExtensionCheckbox = Utils.findRequiredViewAsType(source, R.id.authorized_user_first_phone_extension_checkbox, "field 'mPhoneHasExtensionCheckbox'", CheckBox.class);
    target.mPhoneExtensionInput = Utils.findRequiredViewAsType(source, R.id.authorized_user_first_phone_extension_input, "field 'mPhoneExtensionInput'", TextInputEditText.class);
    target.mFirstPhoneSpinnerLayout = Utils.findRequiredViewAsType(source, R.id.authorized_user_first_phone_layout, "field 'mFirstPhoneSpinnerLayout'", TextInputLayout.class);
    target.mFirstPhoneTypeSpinner = Utils.findRequiredViewAsType(source, R.id.authorized_user_first_phone_type_spinner, "field 'mFirstPhoneTypeSpinner'", Spinner.class);
    target.mSecondPhoneInput = Utils.findRequiredViewAsType(source, R.id.authorized_user_second_phone_input, "field 'mSecondPhoneInput'", TextInputEditText.class);
    target.mSecondPhoneHasExtensionCheckbox = Utils.findRequiredViewAsType(source, R.id.authorized_user_second_phone_extension_checkbox, "field 'mSecondPhoneHasExtensionCheckbox'", CheckBox.class);
    target.mSecondPhoneExtensionInput = Utils.findRequiredViewAsType(source, R.id.authorized_user_second_phone_extension_input, "field 'mSecondPhoneExtensionInput'", TextInputEditText.class);
    target.mSecondPhoneSpinnerLayout = Utils.findRequiredViewAsType(source, R.id.authorized_user_second_phone_layout, "field 'mSecondPhoneSpinnerLayout'", TextInputLayout.class);
    target.mSecondPhoneTypeSpinner = Utils.findRequiredViewAsType(source, R.id.authorized_user_second_phone_type_spinner, "field 'mSecondPhoneTypeSpinner'", Spinner.class);
    target.mAdditionalDescriptionInput = Utils.findRequiredViewAsType(source, R.id.authorized_user_additional_description_input, "field 'mAdditionalDescriptionInput'", TextInputEditText.class);
    // The checkbox with id authorized_user_no_activation_announce_checkbox is bound to
    // mAnnounceActivationCheckbox. Its layout, hours input and hint button share the same id
    // prefix.
    target.mAnnounceActivationCheckbox = Utils.findRequiredViewAsType(source, R.id.authorized_user_no_activation_announce_checkbox, "field 'mAnnounceActivationCheckbox'", CheckBox.class);
    target.mAnnounceActivationHoursInputLayout = Utils.findRequiredViewAsType(source, R.id.authorized_user_no_activation_announce_layout, "field 'mAnnounceActivationHoursInputLayout'", TextInputLayout.class);
    target.mAnnounceActivationHoursInput = Utils.findRequiredViewAsType(source, R.id.authorized_user_no_activation_announce_input, "field 'mAnnounceActivationHoursInput'", TextInputEditText.class);
    target.mNoActivationAnnounceHintButton = Utils.findRequiredViewAsType(source, R.id.authorized_user_no_activation_announce_hint, "field 'mNoActivationAnnounceHintButton'", ImageButton.class);
    // The temporary-access checkbox is followed by separate layout and input pairs for the from
    // and to dates.
    target.mTemporaryCheckbox = Utils.findRequiredViewAsType(source, R.id.authorized_user_temporary_checkbox, "field 'mTemporaryCheckbox'", CheckBox.class);
    target.mActiveFromInputLayout = Utils.findRequiredViewAsType(source, R.id.authorized_user_from_date_input_layout, "field 'mActiveFromInputLayout'", TextInputLayout.class);
    target.mActiveFromInput = Utils.findRequiredViewAsType(source, R.id.authorized_user_from_date_input, "field 'mActiveFromInput'", TextInputEditText.class);
    target.mActiveToInputLayout = Utils.findRequiredViewAsType(source, R.id.authorized_user_to_date_input_layout, "field 'mActiveToInputLayout'", TextInputLayout.class);
    target.mActiveToInput = Utils.findRequiredViewAsType(source, R.id.authorized_user_to_date_input, "field 'mActiveToInput'", TextInputEditText.class);
    target.mSecureLinkCheckbox = Utils.findRequiredViewAsType(source, R.id.authorized_user_secure_link_with_pin_checkbox, "field 'mSecureLinkCheckbox'", CheckBox.class);
    target.mCodeTextView = Utils.findRequiredViewAsType(source, R.id.authorized_user_code, "field 'mCodeTextView'", TextView.class);
    target.mSecureDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.authorized_user_secure_description, "field 'mSecureDescriptionTextView'", TextView.class);
    target.mAddAuthorizedUserButton = Utils.findRequiredViewAsType(source, R.id.authorized_user_save_btn, "field 'mAddAuthorizedUserButton'", Button.class);
    // This is the last of 37 lookups; each one has a matching null assignment in unbind.
    target.mAuthorizedUserNoDataFromServer = Utils.findRequiredViewAsType(source, R.id.authorized_user_no_data_from_server, "field 'mAuthorizedUserNoDataFromServer'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local and nulling this.target before clearing the fields means a
    // second call finds null and throws instead of silently clearing again.
    CoreAuthorizedUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same 37 fields the constructor assigned; a field added to or removed from one
    // list must be changed in the other too.
    target.mTitleTextView = null;
    target.mRoleSpinnerLayout = null;
    target.mRoleSpinner = null;
    target.mRoleDescriptionLayout = null;
    target.mRoleDescriptionTextView = null;
    target.mNameInputLayout = null;
    target.mNameInput = null;
    target.mSurnameInputLayout = null;
    target.mSurnameInput = null;
    target.mEmailDescription = null;
    target.mEmailInputLayout = null;
    target.mEmailInput = null;
    target.mFirstPhoneInput = null;
    target.mPhoneHasExtensionCheckbox = null;
    target.mPhoneExtensionInput = null;
    target.mFirstPhoneSpinnerLayout = null;
    target.mFirstPhoneTypeSpinner = null;
    target.mSecondPhoneInput = null;
    target.mSecondPhoneHasExtensionCheckbox = null;
    target.mSecondPhoneExtensionInput = null;
    target.mSecondPhoneSpinnerLayout = null;
    target.mSecondPhoneTypeSpinner = null;
    target.mAdditionalDescriptionInput = null;
    target.mAnnounceActivationCheckbox = null;
    target.mAnnounceActivationHoursInputLayout = null;
    target.mAnnounceActivationHoursInput = null;
    target.mNoActivationAnnounceHintButton = null;
    target.mTemporaryCheckbox = null;
    target.mActiveFromInputLayout = null;
    target.mActiveFromInput = null;
    target.mActiveToInputLayout = null;
    target.mActiveToInput = null;
    target.mSecureLinkCheckbox = null;
    target.mCodeTextView = null;
    target.mSecureDescriptionTextView = null;
    target.mAddAuthorizedUserButton = null;
    target.mAuthorizedUserNoDataFromServer = null;
  }
}
