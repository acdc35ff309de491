/*
 * Presenter for adding an authorized user. It registers the user through the service API and turns
 * the HTTP outcome into view calls. It uses the network, API and secure-view helpers held by its
 * parent class. The fragment calls saveAuthorizedUser only after validation and DTO creation have
 * succeeded. showDialogIfSecured gates the add screen behind a PIN check.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.addAuthorizedUser;

import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.CoreAuthorizedUserPresenterImpl;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.RegisterAuthorizedUserMySolidEsimonDto;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAuthorizedUserPresenterImpl extends CoreAuthorizedUserPresenterImpl implements AddAuthorizedUserPresenter {

    /**
     * Every dependency is passed straight to the parent constructor. This class keeps no state of
     * its own.
     */
    @Inject
    public AddAuthorizedUserPresenterImpl(EventBus eventBus,
                                          IntentStarter intentStarter,
                                          SessionService sessionService,
                                          MySolidServiceApiInterface mySolidServiceApiInterface,
                                          NetworkService networkService,
                                          SecureViewUtils secureViewUtils,
                                          SettingsManager settingsManager) {
        super(eventBus, intentStarter, sessionService,
                mySolidServiceApiInterface, networkService, secureViewUtils,
                settingsManager);
    }

    @Override
    public void saveAuthorizedUser(RegisterAuthorizedUserMySolidEsimonDto newAuthorizedUser) {
        // With no connection, no progress indicator is shown and no request is made. Only the
        // no-connection message appears.
        if (mNetworkService.hasInternetConnection()) {
            getView().showSavingAuthorizedUserProgress();
            mMySolidServiceApiInterface.registerAuthorizedUser(newAuthorizedUser).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Only status 200 counts as success. Any other status, including other 2xx
                    // codes, falls through to the switch cases below.
                    switch (response.code()) {
                        case 200:
                            getView().showSavingAuthorizedUserSuccess();
                            getView().goToAuthorizedUserList();
                            break;
                        // A 403 shows a forbidden message and still leaves the form for the list,
                        // just as success does.
                        case 403:
                            getView().showSavingAuthorizedUserForbiddenError();
                            getView().goToAuthorizedUserList();
                            break;
                        // Any other status, for example 500, shows a generic error and keeps the
                        // user on the form so they can retry.
                        default:
                            getView().showSavingAuthorizedUserError();
                            break;
                    }

                    // The progress indicator is hidden after every response status, once the
                    // matching message has been shown.
                    getView().hideSavingAuthorizedUserProgress();
                }

                // Called when the request did not complete, for example a transport error. It
                // shows the same generic error as an unexpected status code.
                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    getView().showSavingAuthorizedUserError();
                    getView().hideSavingAuthorizedUserProgress();
                }
            });
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    @Override
    public void showDialogIfSecured(FragmentActivity activity, ProgressDialog dialog,
                                    SecureViewPinInputListener.AfterCheckAccessToView afterCheckAccessToView) {
        // Asks the secure-view helper to allow entry to the add-user screen under the
        // VIEW_ADD_AUTHORIZED_USER PIN action, passing on the caller's activity, dialog and
        // callback.
        mSecureViewUtils.goToViewIfAllowed(
                PinSecuredActionsEnumV1.VIEW_ADD_AUTHORIZED_USER, activity, dialog, afterCheckAccessToView);
    }
}
