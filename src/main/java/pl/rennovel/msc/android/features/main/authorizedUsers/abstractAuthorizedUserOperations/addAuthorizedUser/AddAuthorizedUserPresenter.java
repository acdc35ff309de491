/*
 * Presenter contract for the add-user screen: the shared form operations plus the one call that
 * submits a new user.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.addAuthorizedUser;

import pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.CoreAuthorizedUserPresenter;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.RegisterAuthorizedUserMySolidEsimonDto;

public interface AddAuthorizedUserPresenter extends CoreAuthorizedUserPresenter {

    /**
     * Sends the given registration DTO to the service and reports the outcome back to the view.
     */
    void saveAuthorizedUser(RegisterAuthorizedUserMySolidEsimonDto newAuthorizedUser);

}
