/*
 * Presents the list of authorized users for one property. Each server call checks connectivity
 * first, then goes out asynchronously through Retrofit, and the view is driven from the callbacks.
 * A download maps each received DTO to a list item, sorts the items by order and hands them to the
 * view; the raw DTOs are kept so the edit form can be opened by id. Reset and removal requests
 * show a progress state, report the HTTP result and reload the list on success. Order changes are
 * sent as a list of ids, and a PIN-cancel flag decides whether the screen closes.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.authorizedUsersList;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.format.DateUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import lombok.extern.slf4j.Slf4j;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.callbacks.authorizedUsers.GetAuthorizedUsersListCallback;
import pl.rennovel.msc.android.features.main.authorizedUsers.PropertyAuthorizedUsersActivity;
import pl.rennovel.msc.android.features.shared.MySolidEventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserMySolidEsimonDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserResetPasswordAndPinEsimonDto;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Slf4j
public class AuthorizedUsersListPresenterImpl extends MySolidEventAwareBasePresenter<AuthorizedUsersListView> implements AuthorizedUsersListPresenter {
    /**
     * Used only as the context for date formatting in formatDate.
     */
    final private Application mApplication;
    final private MySolidServiceApiInterface mMySolidServiceApiInterface;
    final private NetworkService mNetworkService;
    final private SecureViewUtils mSecureViewUtils;
    protected final SettingsManager mSettingsManager;

    /**
     * DTOs from the last download that returned at least one user; the edit lookup searches this
     * list.
     */
    private List<AuthorizedUserMySolidEsimonDto> mAuthorizedUsersForAccount;
    /**
     * Set through setCloseAuthorizedUsersListIfPinCanceled and read by
     * doCloseAuthorizedUsersIfPinCanceled; false until set.
     */
    private boolean closeAuthorizedUsersListIfPinCanceled;

    @Override
    public SettingsManager getmSettingsManager() {
        return mSettingsManager;
    }

    @Override
    public void doShowFormForNewAuthorizedUser() {
        getView().showFormForNewAuthorizedUser();
    }

    @Override
    public void doResetPasswordAuthorizedUser(Long authorizedUserId, Context context) {
        if (mNetworkService.hasInternetConnection()) {
            getView().showResetPasswordAuthorizedUserProgress();
            // The request body carries only the user id.
            AuthorizedUserResetPasswordAndPinEsimonDto resetPasswordAndPinEsimonDto = AuthorizedUserResetPasswordAndPinEsimonDto.builder().id(authorizedUserId).build();
            Callback<Void> callback = createResetAuthorizedUserCallback(context);
            Call<Void> resetAuthorizedUserCall = mMySolidServiceApiInterface.resetPasswordForAuthorizedUser(resetPasswordAndPinEsimonDto);
            resetAuthorizedUserCall.enqueue(callback);
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    private Callback<Void> createResetAuthorizedUserCallback(Context context) {

        return new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Retrofit calls onResponse for every HTTP status, so 200 and 403 are told apart
                // here and any other code falls through to the generic error message.
                switch (response.code()) {
                    case 200: {
                        getView().showInfo(R.string.resetting_password_authorized_user_success);
                        // The reload starts before the reset progress is hidden; the download
                        // shows its own progress indicator.
                        onDownloadAuthorizedUsers(context, ((PropertyAuthorizedUsersActivity) context).getPropertyId());
                        getView().hideResetPasswordAuthorizedUserProgress();
                        break;
                    }
                    case 403: {
                        getView().showInfo(R.string.resetting_password_authorized_user_forbidden_error);
                        getView().hideResetPasswordAuthorizedUserProgress();
                        break;
                    }
                    default: {
                        onGeneralError();
                        break;
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                onGeneralError();
            }

            // Shared by unexpected status codes and transport failures, so both paths hide the
            // progress.
            private void onGeneralError() {
                getView().showInfo(R.string.resetting_password_authorized_user_error);
                getView().hideResetPasswordAuthorizedUserProgress();
            }
        };
    }

    @Override
    public void doShowFormForEditAuthorizedUser(Long authorizedUserId) {
        // Scans the whole list with no early exit, so an unknown id opens nothing and a duplicated
        // id would open the form once per match.
        for (AuthorizedUserMySolidEsimonDto authorizedUserMySolidEsimonDto : mAuthorizedUsersForAccount) {
            if (authorizedUserMySolidEsimonDto.getId().equals(authorizedUserId)) {
                getView().showFormForEditAuthorizedUser(authorizedUserMySolidEsimonDto);
            }
        }
    }

    @Override
    public void doRemoveAuthorizedUser(Long authorizedUserId, Context context) {
        if (mNetworkService.hasInternetConnection()) {
            getView().showRemoveAuthorizedUserProgress();
            Callback<Void> callback = createRemoveAuthorizedUserCallback(context);
            Call<Void> removeAuthorizedUserCall = mMySolidServiceApiInterface.deleteAuthorizedUser(authorizedUserId);
            removeAuthorizedUserCall.enqueue(callback);
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    private Callback<Void> createRemoveAuthorizedUserCallback(Context context) {
        return new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Mirrors the reset callback: 200 reloads the list, 403 reports missing
                // permission, and any other code or a failure shows the generic removal error.
                switch (response.code()) {
                    case 200: {
                        getView().showInfo(R.string.removing_authorized_user_success);
                        onDownloadAuthorizedUsers(context, ((PropertyAuthorizedUsersActivity) context).getPropertyId());
                        getView().hideRemoveAuthorizedUserProgress();
                        break;
                    }
                    case 403: {
                        getView().showInfo(R.string.removing_authorized_user_forbidden);
                        getView().hideRemoveAuthorizedUserProgress();
                        break;
                    }
                    default: {
                        onGeneralError();
                        break;
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                onGeneralError();
            }

            private void onGeneralError() {
                getView().showInfo(R.string.removing_authorized_user_error);
                getView().hideRemoveAuthorizedUserProgress();
            }
        };
    }

    @Override
    public void showDialogIfSecured(FragmentActivity activity, ProgressDialog progressDialog, PinSecuredActionsEnumV1 pinSecuredActionsEnumV1, SecureViewPinInputListener.AfterCheckAccessToView afterCheckAccessToView) {
        mSecureViewUtils.goToViewIfAllowed(pinSecuredActionsEnumV1, activity, progressDialog, afterCheckAccessToView);
    }

    @Override
    public void setCloseAuthorizedUsersListIfPinCanceled(boolean closeAuthorizedUsersListIfPinCanceled) {
        this.closeAuthorizedUsersListIfPinCanceled = closeAuthorizedUsersListIfPinCanceled;
    }

    @Override
    public void doCloseAuthorizedUsersIfPinCanceled() {
        if (closeAuthorizedUsersListIfPinCanceled) {
            getView().finishActivity();
        }
    }

    @Override
    public void updateAuthorizedUsersOrder(Long propertyId, List<AuthorizedUsersListItem> usersListItemList) {
        List<Long> ids = mapToAuthorizedUserIdsList(usersListItemList);
        mMySolidServiceApiInterface.updateAuthorizedUsersOrder(propertyId, ids).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                log.info("Successfully saved authorized users order");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                log.error("Error saving authorized users order");

            }
        });
    }

    @Override
    public void onAuthorizedUsersListRefreshed(Context context, Long mPropertyId, List<AuthorizedUsersListItem> usersListItemList) {
        // Same order save, but once the server answers with any status the list is downloaded
        // again for the same property; on a transport failure only an error is logged and no
        // reload happens.
        List<Long> ids = mapToAuthorizedUserIdsList(usersListItemList);
        mMySolidServiceApiInterface.updateAuthorizedUsersOrder(mPropertyId, ids).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                AuthorizedUsersListPresenterImpl.this.onDownloadAuthorizedUsers(context, mPropertyId);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                log.error("Error saving authorized users order");
            }
        });

    }

    /**
     * Keeps list positions: items with ids 7, 3, 5 become [7, 3, 5], so the id list encodes the
     * displayed order.
     */
    private List<Long> mapToAuthorizedUserIdsList(List<AuthorizedUsersListItem> usersListItemList) {
        List<Long> ids = new ArrayList<>();
        for (AuthorizedUsersListItem authorizedUsersListItem : usersListItemList) {
            ids.add(authorizedUsersListItem.getId());
        }
        return ids;
    }

    @Inject
    public AuthorizedUsersListPresenterImpl(EventBus eventBus, IntentStarter intentStarter, Application application, MySolidServiceApiInterface mySolidServiceApiInterface, NetworkService networkService, SessionService sessionService, SecureViewUtils secureViewUtils, SettingsManager settingsManager) {
        super(eventBus, intentStarter, sessionService);
        mApplication = application;
        mMySolidServiceApiInterface = mySolidServiceApiInterface;
        mNetworkService = networkService;
        mSecureViewUtils = secureViewUtils;
        mSettingsManager = settingsManager;
        // Starts empty, so an edit lookup before the first download simply finds nothing.
        mAuthorizedUsersForAccount = new ArrayList<>();
    }

    @Override
    public void onDownloadAuthorizedUsers(Context context, Long propertyId) {
        if (mNetworkService.hasInternetConnection()) {
            getView().showGettingAuthorizedUsersListProgress();
            Call<List<AuthorizedUserMySolidEsimonDto>> getAuthorizedUsersListCall = mMySolidServiceApiInterface.getAuthorizedUsersForAccount(propertyId);
            // The callback gets the context, an error handler and a handler for the downloaded
            // list; both handlers end by hiding the download progress.
            Callback<List<AuthorizedUserMySolidEsimonDto>> callback = new GetAuthorizedUsersListCallback(context, () -> {
                getView().doErrorView();
                getView().showGettingAuthorizedUsersError();
                getView().hideGettingAuthorizedUsersListProgress();
            }, (List<AuthorizedUserMySolidEsimonDto> authorizedUserMySolidEsimonDtos) -> {
                // A null or empty result clears the adapter and shows the empty state; the cached
                // DTO list is not replaced in that case.
                if (authorizedUserMySolidEsimonDtos == null || authorizedUserMySolidEsimonDtos.isEmpty()) {
                    getView().clearAdapter();
                    getView().doEmptyStateFragment();
                } else {
                    mAuthorizedUsersForAccount = authorizedUserMySolidEsimonDtos;
                    List<AuthorizedUsersListItem> authorizedUsersListItems = new ArrayList<>();
                    for (AuthorizedUserMySolidEsimonDto authorizedUser : mAuthorizedUsersForAccount) {
                        authorizedUsersListItems.add(mapAuthorizedUser(authorizedUser));
                    }
                    if (authorizedUsersListItems.isEmpty()) {
                        getView().clearAdapter();
                        getView().doEmptyStateFragment();
                    } else {
                        // Sorts ascending by the order value, e.g. orders 3, 1, 2 are shown as 1,
                        // 2, 3.
                        Collections.sort(authorizedUsersListItems, (AuthorizedUsersListItem o1, AuthorizedUsersListItem o2) -> o1.getOrder().compareTo(o2.getOrder()));
                        getView().clearAdapterAndAddAll(authorizedUsersListItems);
                        getView().hideEmptyView();
                    }
                }
                getView().hideGettingAuthorizedUsersListProgress();
            });
            getAuthorizedUsersListCall.enqueue(callback);
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    /**
     * Builds one display row. The user text is name, a space, then surname (name A and surname B
     * give "A B"). Only the first two phones and the first email are copied, so a third phone is
     * dropped.
     */
    private AuthorizedUsersListItem mapAuthorizedUser(AuthorizedUserMySolidEsimonDto user) {
        AuthorizedUsersListItem authorizedUsersListItem = new AuthorizedUsersListItem();
        authorizedUsersListItem.setId(user.getId());
        authorizedUsersListItem.setUser(user.getName() + " " + user.getSurname());
        authorizedUsersListItem.setRole(user.getAuthorizedUserRoleName());
        if (!user.getPhonesList().isEmpty()) {
            authorizedUsersListItem.setFirstPhone(user.getPhonesList().get(0).getPhoneNumber());
            if (user.getPhonesList().size() > 1) {
                authorizedUsersListItem.setSecondPhone(user.getPhonesList().get(1).getPhoneNumber());
            }
        }
        authorizedUsersListItem.setOrder(user.getOrder());
        if (!user.getEmailsList().isEmpty()) {
            authorizedUsersListItem.setEmail(user.getEmailsList().get(0).getEmail());
        }
        // The description stays unset when the comment is empty.
        if (!user.getComment().isEmpty()) {
            authorizedUsersListItem.setDescription(user.getComment());
        }
        authorizedUsersListItem.setConfirmed(user.getConfirmed());
        authorizedUsersListItem.setTemporary(user.getTemporary());
        // Active-from and active-to dates are formatted only for temporary users; for other users
        // they stay unset.
        if (authorizedUsersListItem.getTemporary()) {
            authorizedUsersListItem.setActiveFromDate(formatDate(user.getActiveFrom()));
            authorizedUsersListItem.setActiveToDate(formatDate(user.getActiveTo()));
        }
        return authorizedUsersListItem;
    }

    private String formatDate(Date date) {
        // Shows the date with year and an abbreviated month name but no time, formatted for the
        // device locale through the application context.
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH;
        return DateUtils.formatDateTime(mApplication, date.getTime(), flags);
    }
}
