/*
 * Loads the services ordered for a property and turns them into history rows.
 * onDownloadOrderedServices checks connectivity, shows the view's progress dialog and enqueues an
 * asynchronous request. The callback filters the returned services by type id, maps each one kept
 * to a ServiceHistoryItem with text from string resources, and pushes the result into the adapter
 * the fragment displays. Every outcome of the request ends by hiding the progress dialog.
 */
package pl.rennovel.msc.android.features.main.actions.servicesHistory;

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

public class ServiceHistoryPresenterImpl extends MySolidEventAwareBasePresenter<ServiceHistoryView> implements ServiceHistoryPresenter {

    private final Application mApplication;
    private final MySolidServiceApiInterface mMySolidServiceApiInterface;
    private final NetworkService mNetworkService;
    private final SecureViewUtils mSecureViewUtils;
    /**
     * Created once in the constructor and handed to the fragment; each download replaces its
     * contents.
     */
    private ServiceHistoryRecyclerViewAdapter mServiceHistoryRecyclerViewAdapter;

    @Inject
    public ServiceHistoryPresenterImpl(EventBus eventBus, IntentStarter intentStarter, SessionService sessionService, Application application, MySolidServiceApiInterface mySolidServiceApiInterface, NetworkService networkService, SecureViewUtils secureViewUtils) {
        super(eventBus, intentStarter, sessionService);
        mApplication = application;
        mMySolidServiceApiInterface = mySolidServiceApiInterface;
        mNetworkService = networkService;
        mServiceHistoryRecyclerViewAdapter = new ServiceHistoryRecyclerViewAdapter();
        mSecureViewUtils = secureViewUtils;
    }

    @Override
    public ServiceHistoryRecyclerViewAdapter getOrderedServicesRecyclerViewAdapter() {
        return mServiceHistoryRecyclerViewAdapter;
    }

    @Override
    public void onDownloadOrderedServices(long propertyId) {
        // Without a connection no request is made, and the view's progress and panels are left as
        // they were; only showNoInternetConnectionMessage is called.
        if (mNetworkService.hasInternetConnection()) {
            getView().showGettingOrderedServicesHistoryProgress();
            // The request is asynchronous, so the progress dialog stays up until one of the two
            // callbacks hides it.
            mMySolidServiceApiInterface.getOrderedServices(propertyId).enqueue(new Callback<AdditionalServicesResponseV12>() {
                @Override
                public void onResponse(Call<AdditionalServicesResponseV12> call, Response<AdditionalServicesResponseV12> response) {
                    switch (response.code()) {
                        case 200: {
                            // A missing body and an empty list are both treated as no data: the
                            // adapter is emptied and the empty panel is shown.
                            if (response.body() != null && !response.body().getAdditionalServices().isEmpty()) {
                                List<ServiceHistoryItem> serviceHistories = new ArrayList<>();
                                List<AdditionalServiceDtoV12> serviceItems = response.body().getAdditionalServices();
                                for (AdditionalServiceDtoV12 serviceItem : serviceItems) {
                                    if (isAdditionalTypeService(serviceItem)) {
                                        serviceHistories.add(mapOrderedServiceJson(serviceItem));
                                    }
                                }
                                mServiceHistoryRecyclerViewAdapter.clearAndAddAll(serviceHistories);
                                getView().hideEmptyView();
                            } else {
                                mServiceHistoryRecyclerViewAdapter.clear();
                                getView().doEmptyStateFragment();
                            }
                            break;
                        }
                        // These listed codes share the default path, so any status other than 200
                        // shows the error panel and a toast.
                        case 409:
                        case 403:
                        case 404:
                        default: {
                            getView().doErrorView();
                            getView().showGettingOrderedServicesError();
                        }
                    }
                    // Runs after either branch of the switch, so the dialog closes for every
                    // status code.
                    getView().hideGettingOrderedServicesHistoryProgress();
                }

                @Override
                public void onFailure(Call<AdditionalServicesResponseV12> call, Throwable t) {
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
     * Keeps a service when its type id is positive or exactly -30. For example, 7 and -30 pass,
     * while 0 and -1 don't. getType() must be non-null.
     */
    private boolean isAdditionalTypeService(AdditionalServiceDtoV12 serviceItem) {
        return serviceItem.getType().getId() > 0 || serviceItem.getType().getId() == -30;
    }

    /**
     * The description and creation time are inserted into string resources as format arguments.
     * The cast requires the attached view to be a Fragment.
     */
    private ServiceHistoryItem mapOrderedServiceJson(AdditionalServiceDtoV12 serviceItem) {
        ServiceHistoryItem serviceHistoryItem = new ServiceHistoryItem();
        serviceHistoryItem.setId(serviceItem.getId());
        serviceHistoryItem.setAccountId(serviceItem.getAccountId());
        serviceHistoryItem.setType(serviceItem.getType().getName());
        serviceHistoryItem.setDescription(((Fragment) getView()).getString(R.string.additional_services_ordered_label_description, serviceItem.getDescription()));
        serviceHistoryItem.setCreateTime(((Fragment) getView()).getString(R.string.additional_services_ordered_label_created, formatDate(serviceItem.getCreateTime())));
        return serviceHistoryItem;
    }

    /**
     * Shows date, time and year with an abbreviated month, formatted for the application's locale;
     * date must not be null.
     */
    private String formatDate(Date date) {
        return DateUtils.formatDateTime(mApplication, date.getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
    }
}
