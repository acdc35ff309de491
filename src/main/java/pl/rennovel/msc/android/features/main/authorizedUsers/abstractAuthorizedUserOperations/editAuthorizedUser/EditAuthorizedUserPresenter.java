/*
 * Presenter contract for the edit-user screen. It adds sending an edit and reading the logged-in
 * user's email to the shared form operations.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.editAuthorizedUser;

import pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.CoreAuthorizedUserPresenter;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserMySolidEsimonDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.RegisterAuthorizedUserMySolidEsimonDto;

public interface EditAuthorizedUserPresenter extends CoreAuthorizedUserPresenter {

    /**
     * Receives both the user as it was loaded and the DTO built from the form, which carries the
     * original id.
     */
    void editAuthorizedUser(AuthorizedUserMySolidEsimonDto oldAuthorizedUser,
                            RegisterAuthorizedUserMySolidEsimonDto updatedAuthorizedUser);

    /**
     * The fragment compares this with the edited user's first email to decide whether to hide the
     * role picker.
     */
    String getLoggedUserEmail();

}
