/*
 * Downloads a property's ordered services, keeps only the contact-type ones, and feeds them to a
 * list adapter it owns, while driving the view's progress, empty and error states. A call to
 * onDownloadHistoryContacts checks connectivity, shows the progress dialog and enqueues a Retrofit
 * request. The callback maps each matching DTO into a ServiceHistoryItem with localized
 * description and date text, replaces the adapter rows, and hides the dialog on every response and
 * failure path. The view must be attached when the callback runs, and it must be a Fragment,
 * because label strings are resolved through it.
 */
package pl.rennovel.msc.android.features.main.actions.contact.contactsHistory;

import android.app.Application;
import android.text.format.DateUtils;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.servicesHistory.ServiceHistoryItem;
import pl.rennovel.msc.android.features.shared.MySolidEventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.AdditionalServiceDtoV12;
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.AdditionalServicesResponseV12;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactHistoryPresenterImpl extends MySolidEventAwareBasePresenter<ContactHistoryView>
        implements ContactHistoryPresenter {

    private final Application mApplication;
    private final NetworkService mNetworkService;
    private final MySolidServiceApiInterface mMySolidServiceApiInterface;
    /**
     * Created once in the constructor and handed to the fragment; its rows are replaced or cleared
     * after each download that returns 200.
     */
    private ContactHistoryRecyclerViewAdapter mContactHistoryRecyclerViewAdapter;
    private final SecureViewUtils mSecureViewUtils;

    @Inject
    public ContactHistoryPresenterImpl(EventBus eventBus, IntentStarter intentStarter, SessionService sessionService,
                                       Application application, MySolidServiceApiInterface mySolidServiceApiInterface,
                                       NetworkService networkService, SecureViewUtils secureViewUtils) {
        super(eventBus, intentStarter, sessionService);
        mApplication = application;
        mMySolidServiceApiInterface = mySolidServiceApiInterface;
        mNetworkService = networkService;
        mContactHistoryRecyclerViewAdapter = new ContactHistoryRecyclerViewAdapter();
        mSecureViewUtils = secureViewUtils;
    }

    @Override
    public ContactHistoryRecyclerViewAdapter getHistoryContactsRecyclerViewAdapter() {
        return mContactHistoryRecyclerViewAdapter;
    }

    @Override
    public void onDownloadHistoryContacts(long propertyId) {

        // Without a connection, no request is made and no dialog is shown. Only the no-connection
        // message appears, and the list keeps its previous rows.
        if (mNetworkService.hasInternetConnection()) {
            getView().showGettingOrderedServicesHistoryProgress();

            // enqueue runs the call asynchronously. On Android, Retrofit delivers these callbacks
            // on the main thread, so they can touch the views.
            mMySolidServiceApiInterface.getOrderedServices(propertyId).enqueue(new Callback<AdditionalServicesResponseV12>() {
                @Override
                public void onResponse(Call<AdditionalServicesResponseV12> call, Response<AdditionalServicesResponseV12> response) {
                    switch (response.code()) {
                        case 200: {
                            // A 200 with a null body or an empty service list clears the adapter
                            // and shows the empty state.
                            if (response.body() != null && !response.body().getAdditionalServices().isEmpty()) {
                                List<ServiceHistoryItem> items = new ArrayList<>();
                                for (AdditionalServiceDtoV12 additionalServiceDto : response.body().getAdditionalServices()) {
                                    if (isContactTypeItem(additionalServiceDto)) {
                                        items.add(mapOrderedServiceJson(additionalServiceDto));
                                    }
                                }
                                // Replaces the rows rather than appending, so a repeated download,
                                // for example after a retry tap, does not duplicate rows.
                                mContactHistoryRecyclerViewAdapter.clearAndAddAll(items);
                                getView().hideEmptyView();

                            } else {
                                mContactHistoryRecyclerViewAdapter.clear();
                                getView().doEmptyStateFragment();
                            }
                            break;
                        }

                        // Every status other than 200, listed here or not, takes the same branch:
                        // error panel plus toast.
                        case 409:
                        case 403:
                        case 404:
                        default: {
                            getView().doErrorView();
                            getView().showGettingOrderedServicesError();
                            break;
                        }

                    }

                    // Runs after either branch of the switch, so the non-cancelable dialog is
                    // closed once any response arrives.
                    getView().hideGettingOrderedServicesHistoryProgress();
                }

                @Override
                public void onFailure(Call<AdditionalServicesResponseV12> call, Throwable t) {
                    // Network or conversion failures get the same handling as a non-200 status,
                    // and the dialog is closed here too.
                    getView().doErrorView();
                    getView().showGettingOrderedServicesError();
                    getView().hideGettingOrderedServicesHistoryProgress();
                }
            });
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    /**
     * Keeps only items whose type id equals -10L. The id is compared with equals against a boxed
     * long, so the value is compared rather than the object reference.
     */
    private boolean isContactTypeItem(AdditionalServiceDtoV12 item) {
        return item.getType().getId().equals(-10L);
    }

    /**
     * Copies the id, account id and type name, then wraps the description and creation time in
     * label strings. Those strings come from the view, cast to Fragment for getString.
     */
    private ServiceHistoryItem mapOrderedServiceJson(AdditionalServiceDtoV12 orderedService) {
        ServiceHistoryItem serviceHistoryItem = new ServiceHistoryItem();
        serviceHistoryItem.setId(orderedService.getId());
        serviceHistoryItem.setAccountId(orderedService.getAccountId());
        serviceHistoryItem.setType(orderedService.getType().getName());
        serviceHistoryItem.setDescription(((Fragment) getView())
                .getString(R.string.additional_services_ordered_label_description, orderedService.getDescription()));
        serviceHistoryItem.setCreateTime(((Fragment) getView())
                .getString(R.string.additional_services_ordered_label_created,
                        formatDate(orderedService.getCreateTime())));

        return serviceHistoryItem;
    }

    /**
     * Formats the timestamp through the application context with date, time, year and an
     * abbreviated month, in the style of the device locale.
     */
    private String formatDate(Date serviceDate) {
        return DateUtils.formatDateTime(
                mApplication, serviceDate.getTime(),
                DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_YEAR
                        | DateUtils.FORMAT_ABBREV_MONTH);
    }

}
