/*
 * Saves changes to an authorized user through the service API and reports the outcome to the view.
 * editAuthorizedUser first checks connectivity and shows progress. It then either sends one edit
 * request or, when shouldResendActivationLink says so, deletes the user and registers the form
 * data as a new entry from inside the delete callback. Both paths end in the same save callback,
 * which maps the response code to a view message and hides progress. The network, API, settings
 * and secure-view helpers used here are fields inherited from CoreAuthorizedUserPresenterImpl and
 * are filled by the super call.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.editAuthorizedUser;

import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.CoreAuthorizedUserPresenterImpl;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserMySolidEsimonDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.RegisterAuthorizedUserMySolidEsimonDto;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementacja interfejsu prezentera dla widoku edycji danych użytkownika do obsługi autoryzowanego użytkownika.
 */


public class EditAuthorizedUserPresenterImpl extends CoreAuthorizedUserPresenterImpl implements EditAuthorizedUserPresenter {

    @Inject
    public EditAuthorizedUserPresenterImpl(EventBus bus,
                                           IntentStarter intentStarter,
                                           SessionService sessionService,
                                           MySolidServiceApiInterface mMySolidServiceApiInterface,
                                           NetworkService networkService,
                                           SecureViewUtils secureViewUtils,
                                           SettingsManager settingsManager) {
        super(bus, intentStarter, sessionService, mMySolidServiceApiInterface, networkService,
                secureViewUtils, settingsManager);
    }

    @Override
    public void editAuthorizedUser(AuthorizedUserMySolidEsimonDto nowApiModel,
                                   RegisterAuthorizedUserMySolidEsimonDto uiModel) {
        // When offline, only the no-connection message is shown: no progress indicator appears and
        // no request is sent.
        if (mNetworkService.hasInternetConnection()) {
            // Progress is shown before any request, and every callback branch below hides it
            // again, so each outcome must reach one of those branches.
            getView().showSavingAuthorizedUserProgress();
            // One save callback is shared by both paths, so a plain edit and a
            // delete-then-register end with the same success, 403 and error handling.
            Callback<Void> createAuthorizedUserCallback = createAuthorizedUserCallback();
            if (shouldResendActivationLink(nowApiModel, uiModel)) {
                // The delete uses the form's id, and registration is started only from this
                // delete's callback, so the two requests run strictly in order and a failed delete
                // never registers.
                mMySolidServiceApiInterface.deleteAuthorizedUser(uiModel.getId())
                        .enqueue(removeAndCreateAuthorizedUserCallback(uiModel, createAuthorizedUserCallback));
            } else {
                // No resend needed: the form model is sent as an edit and its response goes
                // straight to the save callback.
                mMySolidServiceApiInterface.editAuthorizedUser(uiModel).enqueue(createAuthorizedUserCallback);
            }
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    @Override
    public String getLoggedUserEmail() {
        // Reads the email kept by the settings manager rather than asking the server.
        return mSettingsManager.getEmail();
    }

    /**
     * Utworzenie callbacka do usuniecia istniejacego i dodania otrzymanego nowego uzytkownika autoryzowanego na serwerze.
     * <p>
     * Metoda wysyla zadanie rejestracji nowego uzytkownika (drugi oddzielny callback) po callbacku,
     * ktory zawiera usuniecie istniejacego o danym UUID.
     */
    private Callback<Void> removeAndCreateAuthorizedUserCallback(RegisterAuthorizedUserMySolidEsimonDto newAuthorizedUserData,
                                                                 Callback<Void> createAuthorizedUserCallback) {
        return new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Only an exact 200 lets registration go ahead; any other code, including other
                // 2xx codes, shows the save error and stops.
                if (response.code() == 200) {
                    // Clears the id on the same form object the caller passed in, so the register
                    // request carries no id and the caller's object is changed as well.
                    newAuthorizedUserData.setId(null);
                    mMySolidServiceApiInterface.registerAuthorizedUser(newAuthorizedUserData).enqueue(createAuthorizedUserCallback);
                } else {
                    getView().showSavingAuthorizedUserError();
                    getView().hideSavingAuthorizedUserProgress();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                getView().showSavingAuthorizedUserError();
                getView().hideSavingAuthorizedUserProgress();
            }
        };
    }

    /**
     * Utworzenie callbacka do otrzymania odpowiedzi z serwera podczas zapisu uzytkownika autoryzowanego
     */
    private Callback<Void> createAuthorizedUserCallback() {
        return new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Example: 200 shows success and navigates back to the list, 403 shows the
                // forbidden message and stays on the view, and any other code such as 500 shows
                // the generic error.
                switch (response.code()) {
                    case 200:
                        getView().showSavingAuthorizedUserSuccess();
                        getView().goToAuthorizedUserList();
                        break;

                    case 403:
                        getView().showSavingAuthorizedUserForbiddenError();
                        break;

                    default:
                        getView().showSavingAuthorizedUserError();
                        break;
                }
                // Runs after every switch branch, so progress is hidden whatever the response code
                // was.
                getView().hideSavingAuthorizedUserProgress();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                getView().showSavingAuthorizedUserError();
                getView().hideSavingAuthorizedUserProgress();
            }
        };
    }

    /**
     * Metoda sprawdza parametry otrzymane od widoku i decyduje czy nalezy wyslac link ponownie
     */
    private boolean shouldResendActivationLink(AuthorizedUserMySolidEsimonDto nowApiModel,
                                               RegisterAuthorizedUserMySolidEsimonDto uiModel) {
        // With a stored email, a resend happens only when the form email differs from the first
        // stored email and the user is unconfirmed. For example, stored "a@x", form "b@x" and
        // unconfirmed gives true, while the same email or a confirmed user gives false.
        if (!nowApiModel.getEmailsList().isEmpty()) {
            return !StringUtils.equals(uiModel.getEmail(), nowApiModel.getEmailsList().get(0).getEmail()) && !nowApiModel.getConfirmed();
        }
        // With no stored email, the email cannot be compared, so any unconfirmed user is deleted
        // and registered again.
        return !nowApiModel.getConfirmed();
    }

    /**
     * Metoda zaciaga z Utils odpowiedny dialog, ktory sprawdza czy zezwolono na wejscie do danego widoku.
     */
    @Override
    public void showDialogIfSecured(FragmentActivity fragmentActivity, ProgressDialog progressDialog, SecureViewPinInputListener.AfterCheckAccessToView afterCheckAccessToView) {
        // The PIN check is always made for the edit-authorized-user action, whatever view calls
        // it, and afterCheckAccessToView is passed on to decide what follows.
        mSecureViewUtils.goToViewIfAllowed(PinSecuredActionsEnumV1.VIEW_EDIT_AUTHORIZED_USER, fragmentActivity, progressDialog, afterCheckAccessToView);
    }
}
