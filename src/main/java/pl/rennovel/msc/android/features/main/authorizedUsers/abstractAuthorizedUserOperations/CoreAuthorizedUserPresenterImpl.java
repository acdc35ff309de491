/*
 * Shared presenter logic for the authorized-user form, left abstract so that subclasses supply the
 * secured-dialog step. initLayout checks connectivity, then requests role and phone-type lists for
 * an entity and hands the result to the view through a callback. It also sets up the
 * activation-announcement, temporary-access and secure-link sections. Clearing, validating and
 * building the registration DTO are passed straight to the view, which holds the form state.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.callbacks.authorizedUsers.GetAuthorizedUserRolesAndPhoneTypesCallback;
import pl.rennovel.msc.android.features.shared.MySolidEventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.RegisterAuthorizedUserMySolidEsimonDto;

public abstract class CoreAuthorizedUserPresenterImpl extends MySolidEventAwareBasePresenter<CoreAuthorizedUserView> implements CoreAuthorizedUserPresenter {

    protected final SettingsManager mSettingsManager;
    protected final SecureViewUtils mSecureViewUtils;
    protected final MySolidServiceApiInterface mMySolidServiceApiInterface;
    protected final NetworkService mNetworkService;

    protected CoreAuthorizedUserPresenterImpl(EventBus eventBus, IntentStarter intentStarter, SessionService sessionService, MySolidServiceApiInterface mMySolidServiceApiInterface, NetworkService mNetworkService, SecureViewUtils mSecureViewUtils, SettingsManager mSettingsManager) {
        super(eventBus, intentStarter, sessionService);
        this.mMySolidServiceApiInterface = mMySolidServiceApiInterface;
        this.mNetworkService = mNetworkService;
        this.mSettingsManager = mSettingsManager;
        this.mSecureViewUtils = mSecureViewUtils;
    }

    @Override
    public void initLayout(Context context, Long entityId) {
        if (mNetworkService.hasInternetConnection()) {
            // Progress is shown before the request. Both handlers given to the callback hide it as
            // their last step, so it is cleared on either outcome the callback reports.
            getView().showGettingAuthorizedUserRolesAndPhoneTypesProgress();
            mMySolidServiceApiInterface.getAuthorizedUsersRoleAndPhoneTypes(entityId).enqueue(new GetAuthorizedUserRolesAndPhoneTypesCallback(context, () -> {
                        // The handler that takes no argument switches the screen to the error
                        // view.
                        getView().doErrorView();
                        getView().hideGettingAuthorizedUserRolesAndPhoneTypesProgress();
                    }, authorizedUserPhoneTypesRolesSinglePropertyDto -> {
                        // The handler that receives the DTO removes the empty view and fills the
                        // role and phone layouts from its two lists before hiding progress.
                        getView().hideEmptyView();
                        getView().initRoleLayout(authorizedUserPhoneTypesRolesSinglePropertyDto.getRoles());
                        getView().initPhoneLayout(authorizedUserPhoneTypesRolesSinglePropertyDto.getPhoneTypes());
                        getView().hideGettingAuthorizedUserRolesAndPhoneTypesProgress();
                    })
            );
            // These three sections take no data from the response, so they are set up right after
            // the request is enqueued and do not wait for it.
            getView().initAnnounceAboutActivationLayout();
            getView().initTemporaryAuthorizedUserLayout();
            getView().initSecureLinkLayout();
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    /**
     * The form state lives in the view. This method and the next two forward to it, returning its
     * result unchanged, so callers deal only with the presenter.
     */
    @Override
    public void clearData() {
        getView().clearData();
    }

    @Override
    public boolean doValidateFields() {
        return getView().validateFields();
    }

    @Override
    public RegisterAuthorizedUserMySolidEsimonDto doCreateUserFromForm() {
        return getView().createUserFromForm();
    }

    /**
     * Subclasses supply the secured-view check, receiving the progress dialog and the listener
     * through which the outcome is reported.
     */
    abstract public void showDialogIfSecured(FragmentActivity fragmentActivity, ProgressDialog progressDialog, SecureViewPinInputListener.AfterCheckAccessToView afterCheckAccessToView);
}
