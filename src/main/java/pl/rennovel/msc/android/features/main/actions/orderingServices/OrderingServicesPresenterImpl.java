/*
 * Drives the screen for ordering extra services for a property: it downloads the service types,
 * filters them into rows for a recycler adapter, and sends an order when a row's button is
 * pressed. onDownloadTypes starts an asynchronous request whose callback fills or clears the
 * adapter and moves the view between progress, list, empty and error states. The adapter calls
 * back into onOrderButtonClicked, which posts a new order for the current property id and reports
 * the result through the view and the adapter's OnOrderedSuccessfully hooks. Both paths check
 * connectivity first and touch the view only while one is attached.
 */
package pl.rennovel.msc.android.features.main.actions.orderingServices;

import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.data.dao.PropertyDetailsDao;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;
import pl.rennovel.msc.android.features.shared.MySolidEventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.AdditionalServiceDtoV12;
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.AdditionalServiceTypeDtoV12;
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.AdditionalServiceTypesResponseV12;
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.NewAdditionalServiceTypeDtoV12;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves both as presenter and as the adapter's click listener, so the adapter built in the
 * constructor is handed this instance and routes each order button press back here.
 */
public class OrderingServicesPresenterImpl extends MySolidEventAwareBasePresenter<OrderingServicesView>
                                           implements OrderingServicesPresenter,
                                                      OrderingServicesRecyclerViewAdapter.OnOrderServiceButtonClicked {

    private static final Logger log = LoggerFactory.getLogger(OrderingServicesPresenterImpl.class);
    private OrderingServicesRecyclerViewAdapter mOrderingServicesRecyclerViewAdapter;
    private final MySolidServiceApiInterface mMySolidServiceApiInterface;
    private long mPropertyId;
    private String mPropertyName;
    private boolean mConvoysEnabled;
    private final NetworkService mNetworkService;

    private PropertyDetailsDao propertyDetailsDao = new PropertyDetailsDao();
    private final SecureViewUtils mSecureViewUtils;

    /**
     * Index of the convoy row in the last downloaded list, or null when that list has none; it is
     * static, so every instance shares it, and each successful download overwrites it.
     */
    static Integer convoysTabPosition;

    @Inject
    public OrderingServicesPresenterImpl(EventBus eventBus, IntentStarter intentStarter, SessionService sessionService, MySolidServiceApiInterface mySolidServiceApiInterface, NetworkService networkService, SecureViewUtils secureViewUtils) {
        super(eventBus, intentStarter, sessionService);
        mMySolidServiceApiInterface = mySolidServiceApiInterface;

        mNetworkService = networkService;
        mSecureViewUtils=secureViewUtils;

        // Property name and convoy flag are copied from PropertyActionsActivity's static fields
        // once, at construction, and the adapter is created with those copies.
        mPropertyName = PropertyActionsActivity.mStaticPropertyName;
        mConvoysEnabled = PropertyActionsActivity.mConvoysEnabled;
        mOrderingServicesRecyclerViewAdapter = new OrderingServicesRecyclerViewAdapter(this, mPropertyName, mPropertyId, mConvoysEnabled);
    }

    @Override
    public OrderingServicesRecyclerViewAdapter getOrderingServicesRecyclerViewAdapter() {
        return mOrderingServicesRecyclerViewAdapter;
    }

    @Override
    public void onDownloadTypes(long propertyId) {
        if (mNetworkService.hasInternetConnection()){
            ifViewAttached(OrderingServicesView::showGettingTypesProgress);
            mMySolidServiceApiInterface.getServiceTypes().enqueue(new DownloadTypesCallback());
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    private boolean isAdditionalTypeService(AdditionalServiceTypeDtoV12 serviceType) {
        // Only positive ids count as ordinary service types, so zero and negative ids are dropped;
        // this is why the convoy id -30 needs its own branch in the download callback.
        return (serviceType.getId() > 0);
    }

    @Override
    public void setPropertyId(long propertyId) {
        this.mPropertyId = propertyId;
    }

    @Override
    public void setPropertyName(String propertyName) {
        this.mPropertyName = propertyName;
    }

    @Override
    public void showDialogIfSecured (FragmentActivity activity, ProgressDialog progressDialog, SecureViewPinInputListener.AfterCheckAccessToView afterCheckAccessToView){
        // Delegates the PIN check for the new-service view to SecureViewUtils, and the callback
        // passed in decides what happens once access has been checked.
        mSecureViewUtils.goToViewIfAllowed(PinSecuredActionsEnumV1.VIEW_ORDER_NEW_SERVICE,activity,progressDialog,afterCheckAccessToView);
    }

    @Override
    public void doShowServicesHistory(){
        ifViewAttached(OrderingServicesView::showOrderingServicesHistory);
    }

    private class DownloadTypesCallback implements Callback<AdditionalServiceTypesResponseV12> {


        @Override
        public void onResponse(Call<AdditionalServiceTypesResponseV12> call, Response<AdditionalServiceTypesResponseV12> response) {
            // Only 200, 404 and 409 are handled; any other status code leaves the adapter's rows
            // as they were.
            switch(response.code()) {
                case 200:
                    handleHttpOkResponse(response);
                    break;
                case 404:
                case 409:
                    ifViewAttached(view -> {
                        view.doErrorStateView();
                        view.showGettingTypesError();
                    });
                    break;
            }
            // Runs for every status code, so the progress shown by onDownloadTypes is hidden
            // whenever a response arrives.
            if (getView() != null) {
                getView().hideGettingTypesProgress();
            }
        }

        private void handleHttpOkResponse(Response<AdditionalServiceTypesResponseV12> response) {
            // A missing body and an empty type list are treated alike: the adapter is cleared and
            // the empty state is shown.
            if (response.body() != null && !(response.body().getServiceTypes().isEmpty())) {

                List<AdditionalServiceTypeItem> additionalServiceTypeItemList = new ArrayList<>();
                convoysTabPosition = null; // no convoy row unless this property's list has one
                for (AdditionalServiceTypeDtoV12 stDto : response.body().getServiceTypes()) {
                    // -30 is the convoy service type
                    if (stDto.getId() == -30){

                        // With convoys disabled the convoy row is always listed; with them enabled
                        // it is listed only when PropertyActionsActivity grants convoy view
                        // permission. For ids 1, -30, 2 with convoys disabled the rows are 1, -30,
                        // 2 and convoysTabPosition becomes 1.
                        if(!mConvoysEnabled) {
                            additionalServiceTypeItemList.add(new AdditionalServiceTypeItem(stDto.getId(),stDto.getName()));
                            convoysTabPosition = additionalServiceTypeItemList.size()-1;
                        } else {
                            if(mConvoysEnabled && PropertyActionsActivity.convoyViewPermission){
                                additionalServiceTypeItemList.add(new AdditionalServiceTypeItem(stDto.getId(),stDto.getName()));
                                convoysTabPosition = additionalServiceTypeItemList.size()-1;
                            }
                        }
                    } else {
                        if (isAdditionalTypeService(stDto)) {
                            additionalServiceTypeItemList.add(new AdditionalServiceTypeItem(stDto.getId(), stDto.getName()));
                        }
                    }

                }
                // The rows keep the server's order minus the dropped ids, so convoysTabPosition
                // matches the convoy row's place in this list.
                mOrderingServicesRecyclerViewAdapter.clearAndAddAll(additionalServiceTypeItemList);
                if (getView() != null) {
                    getView().hideEmptyView();
                }
            } else {
                mOrderingServicesRecyclerViewAdapter.clear();
                ifViewAttached(OrderingServicesView::doEmptyStateFragment);
            }
        }

        @Override
        public void onFailure(Call<AdditionalServiceTypesResponseV12> call, Throwable t) {
            // Called when no HTTP response could be used, so error state, error message and
            // progress are handled together here.
            ifViewAttached(view -> {
                view.doErrorStateView();
                view.showGettingTypesError();
                view.hideGettingTypesProgress();
            });
        }
    }

    @Override
    public void onOrderButtonClicked(AdditionalServiceTypeItem additionalServiceTypeItem, String description, Date serviceDate, OrderingServicesRecyclerViewAdapter.OnOrderedSuccessfully onOrderedSuccessfully) {
        // An order needs a connection and a description that is not null, empty or whitespace
        // only; otherwise nothing is sent and the matching message is shown.
        if (mNetworkService.hasInternetConnection()) {

            if (!StringUtils.isBlank(description)) {
                ifViewAttached(OrderingServicesView::showOrderingServiceProgress);
                // The request carries only the type id, the property id last set through
                // setPropertyId, the description and the date; the type name is not sent.
                AdditionalServiceTypeDtoV12 serviceType = new AdditionalServiceTypeDtoV12();
                serviceType.setId(additionalServiceTypeItem.getId());
                NewAdditionalServiceTypeDtoV12 newAdditionalServiceTypeDtoV12 = new NewAdditionalServiceTypeDtoV12();
                newAdditionalServiceTypeDtoV12.setAccountId(mPropertyId);
                newAdditionalServiceTypeDtoV12.setType(serviceType);
                newAdditionalServiceTypeDtoV12.setDescription(description);
                newAdditionalServiceTypeDtoV12.setServiceDate(serviceDate);
                log.info(newAdditionalServiceTypeDtoV12.toString());
                log.debug(newAdditionalServiceTypeDtoV12.toString());
                log.info(newAdditionalServiceTypeDtoV12.toString());

                mMySolidServiceApiInterface.orderService(newAdditionalServiceTypeDtoV12).enqueue(new Callback<AdditionalServiceDtoV12>() {
                    @Override
                    public void onResponse(Call<AdditionalServiceDtoV12> call, Response<AdditionalServiceDtoV12> response) {
                        // Progress is hidden for every status code, including codes not listed
                        // below, which show neither success nor error.
                        ifViewAttached(OrderingServicesView::hideOrderingServiceProgress);
                        switch (response.code()) {
                            case 200:
                                onOrderedSuccessfully.clearDescriptionInput();
                                onOrderedSuccessfully.collapseInput();
                                ifViewAttached(OrderingServicesView::showOrderingServiceSuccess);
                                // A sent convoy request is recorded in the adapter with the
                                // current time, and when convoys are disabled the row is also
                                // blocked from asking again.
                                if (additionalServiceTypeItem.getId()==-30){
                                    mOrderingServicesRecyclerViewAdapter.setmAskForConvoyAlreadySent(true);
                                    mOrderingServicesRecyclerViewAdapter.setmCreateTime(new Date());
                                    if(!mConvoysEnabled){
                                        onOrderedSuccessfully.blockAskingForConvoy();
                                    }
                                }
                                break;
                            case 409:
                            case 403:
                                ifViewAttached(OrderingServicesView::showOrderingServiceError);
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<AdditionalServiceDtoV12> call, Throwable t) {
                        // On a transport failure the description input is not cleared, so the text
                        // the user typed stays in place.
                        ifViewAttached(view -> {
                            view.hideOrderingServiceProgress();
                            view.showOrderingServiceError();
                        });
                    }
                });
            } else {
                ifViewAttached(OrderingServicesView::showEmptyFieldMessage);
            }
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }
}
