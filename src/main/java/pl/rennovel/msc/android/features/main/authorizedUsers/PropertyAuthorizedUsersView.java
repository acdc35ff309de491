/*
 * Operations the authorized-users presenter calls on its activity: show the list, the add form or
 * the edit form, open the actions screen with the skip flag, or return to the previous screen.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserMySolidEsimonDto;

public interface PropertyAuthorizedUsersView extends MvpView {
    void showAuthorizedUsersList();

    void showFormForNewAuthorizedUser();

    void showFormForEditAuthorizedUser(AuthorizedUserMySolidEsimonDto editAuthorizedUserMySolidEsimonDto);

    void showActionsList(boolean skipProtectedPropertiesList);

    void returnToPrevious();
}
