/*
 * Declares the screen operations for the authorized-users list. These include showing and hiding
 * progress for download, reset and removal; switching between list, empty and error states;
 * opening the add and edit forms; yes/no dialogs; messages; and closing the activity.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.authorizedUsersList;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserMySolidEsimonDto;

public interface AuthorizedUsersListView extends MvpView {
    void showGettingAuthorizedUsersListProgress();

    void hideGettingAuthorizedUsersListProgress();

    void showGettingAuthorizedUsersError();

    void doErrorView();

    void clearAdapter();

    void hideEmptyView();

    void doEmptyStateFragment();

    void clearAdapterAndAddAll(List<AuthorizedUsersListItem> authorizedUsersListItems);

    void clickAuthorizedUser(AuthorizedUsersListItem authorizedUsersListItem);

    void showFormForNewAuthorizedUser();

    /**
     * Takes a string resource id; the presenter passes R.string values here.
     */
    void showInfo(int information);

    void resetPasswordAuthorizedUser(Long authorizedUserId);

    void editAuthorizedUser(Long authorizedUserId);

    void showResetPasswordAuthorizedUserProgress();

    void hideResetPasswordAuthorizedUserProgress();

    void showRemoveAuthorizedUserProgress();

    void hideRemoveAuthorizedUserProgress();

    /**
     * Receives the full DTO cached by the presenter rather than the list item.
     */
    void showFormForEditAuthorizedUser(AuthorizedUserMySolidEsimonDto authorizedUserMySolidEsimonDto);

    void showYesNoDialogForRemovingAuthorizedUser(Long id);

    void showYesNoDialogForResettingPasswordForAuthorizedUser(Long id);

    void finishActivity();

}
