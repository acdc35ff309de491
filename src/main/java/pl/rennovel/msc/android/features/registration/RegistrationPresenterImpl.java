/*
 * Handles a registration submit. It checks that the required values are non-blank and that both
 * emails match, builds a register request, sends it through the API asynchronously and reports
 * back through the view. The first request omits the address; if it fails, the view reveals the
 * address field, and the next submit must include a non-blank address. A failed request with an
 * address clears the form and hides the field again.
 */
package pl.rennovel.msc.android.features.registration;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.shared.EventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.MySolidApiInterface;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.lib.features.core.simon.SimonRegisterByAddressDto;
import pl.rennovel.msc.lib.util.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationPresenterImpl extends EventAwareBasePresenter<RegistrationView> implements RegistrationPresenter {

    private MySolidApiInterface mySolidApiInterface;

    private SettingsManager mSettingsManager;

    @Inject
    public RegistrationPresenterImpl(EventBus eventBus, MySolidApiInterface mySolidApiInterface, SettingsManager settingsManager) {
        super(eventBus);
        this.mySolidApiInterface = mySolidApiInterface;
        this.mSettingsManager = settingsManager;
    }

    @Override
    public void submitClicked(String clientSymbol, String name, String surname, String phone, String address, String email, String reEmail) {

        // Address is left out because it is null while hidden; it gets its own blank check further
        // down.
        if (validate(Arrays.asList(clientSymbol, name, surname, phone, email, reEmail))) {
            if (email.equals(reEmail)) {

                SimonRegisterByAddressDto simonRegisterDto = new SimonRegisterByAddressDto();
                simonRegisterDto.setClientNumber(clientSymbol);
                simonRegisterDto.setName(name);
                simonRegisterDto.setSurname(surname);
                simonRegisterDto.setPhone(phone);
                simonRegisterDto.setEmail(email);
                // Marks the request as coming from the Android client.
                simonRegisterDto.setFlagAndroid(true);

                // The view's address visibility, not the address argument, decides which request
                // is sent. While the field is visible the activity passes its text, so address is
                // non-null here.
                if (sendAddress(address)) {
                    if ("".equals(address.trim())) {
                        getView().showInfoDialog(R.string.register_error_header, R.string.register_error_required_address);
                    } else {
                        simonRegisterDto.setAddress(address);
                        executeRequest(simonRegisterDto, true);
                    }
                } else {
                    executeRequest(simonRegisterDto, false);
                }
            } else {
                getView().showInfoDialog(R.string.register_error_header, R.string.register_error_email_validation);
            }
        } else {
            getView().showInfoDialog(R.string.register_error_header, R.string.register_error_required_data);
        }
    }

    @Override
    public String getActualServer() {
        return mSettingsManager.getActualServer();
    }

    @Override
    public void setActualServerTextView() {
        getView().setActualServerTextView();
    }

    private boolean sendAddress(String address) {
        return getView().getShowAddress();
    }

    /**
     * Without a connection the view has already shown a message, so nothing is sent and no
     * progress is shown.
     */
    private void executeRequest(SimonRegisterByAddressDto simonRegisterDto, boolean withAddress) {
        if (getView().checkInternet()) {
            getView().showProgressDialog();
            // The callback runs later; both outcomes hide the progress dialog before showing
            // anything else.
            mySolidApiInterface.registerAccount(simonRegisterDto).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    getView().hideProgressDialog();
                    if (response.isSuccessful()) {
                        getView().showInfo(R.string.register_success);
                        // The registered email is passed on so the sign-in screen can prefill it.
                        getView().navigateToLoginActivityFillEmail(simonRegisterDto.getEmail());
                    } else {
                        // Header and message depend on whether this request carried an address;
                        // building the message also changes the form.
                        getView().showInfoDialog(errorMessageHeader(withAddress), errorMessage(withAddress));
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    getView().hideProgressDialog();
                    getView().showInfoDialog(errorMessageHeader(withAddress), errorMessage(withAddress));
                }
            });
        }
    }

    /**
     * Besides picking the text, this switches the form's mode. After a failed request with an
     * address, the form is cleared and the address hidden. After a failed request without one, the
     * address field is shown for the retry.
     */
    private int errorMessage(boolean withAddress) {
        if (withAddress) {
            getView().clearData();
            return R.string.register_error_not_success_with_address;
        } else {
            getView().showAddress(true);
            return R.string.register_error_body;
        }
    }

    /**
     * Values are trimmed first, so whitespace counts as empty; e.g. a phone of "   " makes this
     * return false.
     */
    private Boolean validate(List<String> data) {

        for (String text : data) {
            if (StringUtils.isNullOrEmpty(text.trim())) {
                return false;
            }
        }
        return true;
    }

    private int errorMessageHeader(boolean withAddress) {
        if (withAddress) {
            return R.string.register_error_header_with_address;
        } else {
            return R.string.register_error_header;
        }
    }

}
