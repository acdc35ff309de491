/*
 * Lists the calls AuthorizedUsersListFragment makes to its presenter: downloading and refreshing
 * the list, removing a user, resetting a password, opening forms, saving order and running PIN
 * checks. Results return through the AuthorizedUsersListView methods that the fragment implements.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.authorizedUsersList;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;

/**
 * Exposing API for AuthorizedUsers list
 */
public interface AuthorizedUsersListPresenter extends MvpPresenter<AuthorizedUsersListView> {
    void onDownloadAuthorizedUsers(Context context, Long propertyId);

    /**
     * The fragment passes the adapter's current items, including any drag reordering.
     */
    void onAuthorizedUsersListRefreshed(Context context, Long propertyId, List<AuthorizedUsersListItem> usersListItemList);

    void doRemoveAuthorizedUser(Long authorizedUserId, Context context);

    void doResetPasswordAuthorizedUser(Long authorizedUserId, Context context);

    void doShowFormForNewAuthorizedUser();

    void doShowFormForEditAuthorizedUser(Long authorizedUserId);

    /**
     * The fragment calls this before details, add and back, passing the adapter's current order.
     */
    void updateAuthorizedUsersOrder(Long propertyId, List<AuthorizedUsersListItem> itemList);

    void setCloseAuthorizedUsersListIfPinCanceled(boolean closeAuthorizedUsersListIfPinCanceled);

    void doCloseAuthorizedUsersIfPinCanceled();

    /**
     * The fragment shows the progress dialog before calling this and continues only in the
     * callback, after access is confirmed.
     */
    void showDialogIfSecured(FragmentActivity activity, ProgressDialog checkingSecureViewDialog, PinSecuredActionsEnumV1 action, SecureViewPinInputListener.AfterCheckAccessToView afterCheckAccessToView);
    SettingsManager getmSettingsManager();

}
