/*
 * Decides which authorized-users screen the view shows and where back navigation leads. Every do
 * method first requires an internet connection and an attached view; if either is missing it shows
 * the no-internet message and returns. Otherwise it records the screen in
 * mPropertyAuthorizedUsersViewType and calls the matching view method. onBackPressed reads that
 * record to choose the next screen, and skipProtectedPropertiesList is kept so it can be passed on
 * to the actions screen.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.features.main.authorizedUsers.authorizedUsersList.AuthorizedUsersListPresenter;
import pl.rennovel.msc.android.features.shared.MySolidEventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserMySolidEsimonDto;

public class PropertyAuthorizedUsersPresenterImpl extends MySolidEventAwareBasePresenter<PropertyAuthorizedUsersView> implements PropertyAuthorizedUsersPresenter {
    private final NetworkService mNetworkService;
    private PropertyAuthorizedUsersViewType mPropertyAuthorizedUsersViewType;
    /**
     * Stored by doShowAuthorizedUsers before its checks, so it is updated even when the list
     * cannot be shown.
     */
    private boolean skipProtectedPropertiesList;

    @Inject
    public PropertyAuthorizedUsersPresenterImpl(EventBus eventBus, IntentStarter intentStarter, SessionService sessionService,
                                                NetworkService networkService) {
        super(eventBus, intentStarter, sessionService);
        this.mNetworkService = networkService;
    }

    @Override
    public void doShowAuthorizedUsers(boolean skipProtectedPropertiesList) {
        this.skipProtectedPropertiesList = skipProtectedPropertiesList;
        // A detached view produces the same no-internet message as a missing connection.
        if (!mNetworkService.hasInternetConnection() || !isViewAttached()) {
            mNetworkService.showNoInternetConnectionMessage();
            return;
        }

        mPropertyAuthorizedUsersViewType = PropertyAuthorizedUsersViewType.AUTHORIZED_USERS_LIST;
        getView().showAuthorizedUsersList();
    }

    @Override
    public void doShowFormForNewAuthorizedUser() {
        if (!mNetworkService.hasInternetConnection() || !isViewAttached()) {
            mNetworkService.showNoInternetConnectionMessage();
            return;
        }

        mPropertyAuthorizedUsersViewType = PropertyAuthorizedUsersViewType.ADD_AUTHORIZED_USER;
        getView().showFormForNewAuthorizedUser();
    }

    @Override
    public void doShowFormForEditAuthorizedUser(AuthorizedUserMySolidEsimonDto authorizedUser) {
        if (!mNetworkService.hasInternetConnection() || !isViewAttached()) {
            mNetworkService.showNoInternetConnectionMessage();
            return;
        }

        mPropertyAuthorizedUsersViewType = PropertyAuthorizedUsersViewType.EDIT_AUTHORIZED_USER;
        getView().showFormForEditAuthorizedUser(authorizedUser);
    }

    public void doShowActionsList() {
        if (!mNetworkService.hasInternetConnection() || !isViewAttached()) {
            mNetworkService.showNoInternetConnectionMessage();
            return;
        }

        mPropertyAuthorizedUsersViewType = PropertyAuthorizedUsersViewType.ACTIONS_LIST;
        getView().showActionsList(skipProtectedPropertiesList);
    }

    @Override
    public void onBackPressed() {
        // Stays null until a show request succeeds; in that case back simply returns to the
        // previous screen.
        if (mPropertyAuthorizedUsersViewType == null) {
            getView().returnToPrevious();
            return;
        }
        switch (mPropertyAuthorizedUsersViewType) {
            case ACTIONS_LIST:
                getView().returnToPrevious();
                break;
            // From the list, the view goes back and the actions screen is opened with the stored
            // flag. For example, a launch with the flag true reaches the actions screen with the
            // skip extra set.
            case AUTHORIZED_USERS_LIST:
                getView().returnToPrevious();
                doShowActionsList();
                break;
            // Both forms lead back to the list, keeping the stored skip flag.
            case ADD_AUTHORIZED_USER:
            case EDIT_AUTHORIZED_USER:
                doShowAuthorizedUsers(skipProtectedPropertiesList);
                break;
        }
    }

    @Override
    public void doFinishIfPinCanceled(AuthorizedUsersListPresenter authorizedUsersListPresenter) {
        // Only forwards the call; the list presenter decides whether anything closes.
        authorizedUsersListPresenter.doCloseAuthorizedUsersIfPinCanceled();
    }

    private enum PropertyAuthorizedUsersViewType {ACTIONS_LIST, AUTHORIZED_USERS_LIST, ADD_AUTHORIZED_USER, EDIT_AUTHORIZED_USER}
}
