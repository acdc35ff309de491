/*
 * Operations the authorized-user form screen offers its presenter: building the role, phone,
 * activation-announcement, temporary-access and secure-link sections, reporting load and save
 * progress and results, and clearing, validating and reading the form.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserPhoneTypeEsimonDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserRoleEsimonSinglePropertyDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.RegisterAuthorizedUserMySolidEsimonDto;

public interface CoreAuthorizedUserView extends MvpView {
    /**
     * The role and phone sections take their choices from lists supplied by the presenter; the
     * other three init methods take no data.
     */
    void initRoleLayout(List<AuthorizedUserRoleEsimonSinglePropertyDto> roles);
    void initPhoneLayout(List<AuthorizedUserPhoneTypeEsimonDto> phoneTypes);
    void initAnnounceAboutActivationLayout();
    void initTemporaryAuthorizedUserLayout();
    void initSecureLinkLayout();

    void showSavingAuthorizedUserProgress();
    void hideSavingAuthorizedUserProgress();
    void showSavingAuthorizedUserSuccess();
    void showSavingAuthorizedUserError();
    void showSavingAuthorizedUserForbiddenError();

    void showGettingAuthorizedUserRolesAndPhoneTypesProgress();
    void hideGettingAuthorizedUserRolesAndPhoneTypesProgress();
    void hideEmptyView();
    void doErrorView();

    /**
     * The view holds the form state. The presenter's clearData, doValidateFields and
     * doCreateUserFromForm forward to these three methods.
     */
    void clearData();
    boolean validateFields();
    RegisterAuthorizedUserMySolidEsimonDto createUserFromForm();
    void goToAuthorizedUserList();
}
