/*
 * Binds the registration screen's views to the activity's fields and clears them again.
 * Construction looks up each view by id inside a source view, the window's decor view by default,
 * casts it to the field's type and assigns it. unbind later sets every field to null. Each
 * instance binds one activity once and may be unbound once.
 */
package pl.rennovel.msc.android.features.registration;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.ui.widget.NoMenuEditText;

public class RegistrationActivity_ViewBinding implements Unbinder {

    /**
     * Non-null only between binding and unbind; unbind uses null to detect a second call.
     */
    private RegistrationActivity target;

    public RegistrationActivity_ViewBinding(RegistrationActivity target) {
        // The lookups search the decor view, so the content must already be set with
        // setContentView before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
        this.target = target;
        // Each lookup is required: a missing view, or one of another class, stops binding with an
        // exception, and the quoted text names the field in that message.
        target.mActualServer = Utils.findRequiredViewAsType(source, R.id.actual_server_lbl, "field 'mActualServer'", TextView.class);
        target.mRegisterSymbol = Utils.findRequiredViewAsType(source, R.id.register_symbol, "field 'mRegisterSymbol'", TextInputEditText.class);
        target.mRegisterName = Utils.findRequiredViewAsType(source, R.id.register_name, "field 'mRegisterName'", TextInputEditText.class);
        target.mRegisterSurname = Utils.findRequiredViewAsType(source, R.id.register_surname, "field 'mRegisterSurname'", TextInputEditText.class);
        target.mRegisterPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'mRegisterPhone'", TextInputEditText.class);
        target.mRegisterEmail = Utils.findRequiredViewAsType(source, R.id.register_email, "field 'mRegisterEmail'", TextInputEditText.class);
        target.mRegisterSubmit = Utils.findRequiredViewAsType(source, R.id.register_submit, "field 'mRegisterSubmit'", Button.class);
        target.mRegisterSignIn = Utils.findRequiredViewAsType(source, R.id.register_sign_in, "field 'mRegisterSignIn'", TextView.class);
        target.mRegisterReEmail = Utils.findRequiredViewAsType(source, R.id.register_reemail, "field 'mRegisterReEmail'", NoMenuEditText.class);
        target.mRegisterAddress = Utils.findRequiredViewAsType(source, R.id.register_address, "field 'mRegisterAddress'", TextInputEditText.class);
        target.mTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions, "field 'mTermsAndConditions'", CheckBox.class);
        target.mTermsAndConditionsLink = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_link, "field 'mTermsAndConditionsLink'", TextView.class);
        target.mRegisterAddressLayout = Utils.findRequiredViewAsType(source, R.id.registerAddressLayout, "field 'mRegisterAddressLayout'", TextInputLayout.class);
        target.mRegisterSymbolHint = Utils.findRequiredViewAsType(source, R.id.btn_registration_symbol_hint, "field 'mRegisterSymbolHint'", ImageButton.class);
        target.mRegisterNameHint = Utils.findRequiredViewAsType(source, R.id.btn_registration_name_hint, "field 'mRegisterNameHint'", ImageButton.class);
        target.mRegisterSurnameHint = Utils.findRequiredViewAsType(source, R.id.btn_registration_surname_hint, "field 'mRegisterSurnameHint'", ImageButton.class);
        target.mRegisterPhoneHint = Utils.findRequiredViewAsType(source, R.id.btn_registration_phone_hint, "field 'mRegisterPhoneHint'", ImageButton.class);
    }

    @Override
    public void unbind() {
        RegistrationActivity target = this.target;
        // A second unbind fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is released before the fields are cleared, so this binding no longer refers
        // to the activity.
        this.target = null;

        // Nulling the fields lets the views be collected once the activity is gone. After this,
        // any use of them in the activity throws NullPointerException.
        target.mActualServer = null;
        target.mRegisterSymbol = null;
        target.mRegisterName = null;
        target.mRegisterSurname = null;
        target.mRegisterPhone = null;
        target.mRegisterEmail = null;
        target.mRegisterSubmit = null;
        target.mRegisterSignIn = null;
        target.mRegisterReEmail = null;
        target.mRegisterAddress = null;
        target.mTermsAndConditions = null;
        target.mTermsAndConditionsLink = null;
        target.mRegisterAddressLayout = null;
        target.mRegisterSymbolHint = null;
        target.mRegisterNameHint = null;
        target.mRegisterSurnameHint = null;
        target.mRegisterPhoneHint = null;
    }
}
