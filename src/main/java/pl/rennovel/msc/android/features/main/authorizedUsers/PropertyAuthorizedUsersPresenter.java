/*
 * Contract for the presenter of the authorized-users activity: requests to show the list, the add
 * form or the edit form, back navigation, and passing a cancelled PIN on to the list screen's
 * presenter.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import pl.rennovel.msc.android.features.main.authorizedUsers.authorizedUsersList.AuthorizedUsersListPresenter;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserMySolidEsimonDto;

public interface PropertyAuthorizedUsersPresenter extends MvpPresenter<PropertyAuthorizedUsersView> {
    void doShowFormForNewAuthorizedUser();

    void doShowAuthorizedUsers(boolean skipProtectedPropertiesList);

    void doShowFormForEditAuthorizedUser(AuthorizedUserMySolidEsimonDto authorizedUser);

    void onBackPressed();

    void doFinishIfPinCanceled(AuthorizedUsersListPresenter authorizedUsersListPresenter);
}
