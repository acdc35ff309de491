/*
 * Runs the relay order flow against the service API. checkIfAlreadyOrdered fetches the property's
 * ordered services and tells the view either to show the earlier order or to show the form.
 * onInitRelayOrder fills the form with one relay item whose type id matches the id the check looks
 * for. The adapter calls back into onOrderButtonClicked, which sends the order with the stored
 * property id and, on success, tells the adapter's listener to clear and collapse its input. Both
 * requests check connectivity first, show the view's progress dialog, hide it on any outcome and
 * treat every status except 200 as an error.
 */
package pl.rennovel.msc.android.features.main.actions.relayOrder;

import android.app.Application;
import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.data.dao.PropertyDetailsDao;
import pl.rennovel.msc.android.data.entity.PropertyDetailsEntity;
import pl.rennovel.msc.android.features.main.actions.orderingServices.AdditionalServiceTypeItem;
import pl.rennovel.msc.android.features.shared.MySolidEventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.AdditionalServiceDtoV12;
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.AdditionalServiceTypeDtoV12;
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.AdditionalServicesResponseV12;
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.NewAdditionalServiceTypeDtoV12;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RelayOrderPresenterImpl extends MySolidEventAwareBasePresenter<RelayOrderView> implements RelayOrderPresenter, RelayOrderRecyclerViewAdapter.OnOrderServiceButtonClicked {

    private final MySolidServiceApiInterface mMySolidServiceApiInterface;
    private final NetworkService mNetworkService;
    private final Application mApplication;
    private final SecureViewUtils mSecureViewUtils;

    /**
     * One adapter for the presenter's whole lifetime, created with this presenter as its
     * order-button callback.
     */
    private RelayOrderRecyclerViewAdapter mRelayOrderRecyclerViewAdapter;

    /**
     * Used only to read the property's external id for the form description.
     */
    private PropertyDetailsDao propertyDetailsDao = new PropertyDetailsDao();

    /**
     * Set through setPropertyId and used as the account id of each order request.
     */
    private long mPropertyId;

    @Inject
    public RelayOrderPresenterImpl(EventBus eventBus, IntentStarter intentStarter, SessionService sessionService,
                                   MySolidServiceApiInterface mySolidServiceApiInterface, NetworkService networkService,
                                   Application application, SecureViewUtils secureViewUtils) {

        super(eventBus, intentStarter, sessionService);
        mMySolidServiceApiInterface = mySolidServiceApiInterface;
        mNetworkService = networkService;
        mApplication = application;
        mSecureViewUtils = secureViewUtils;
        mRelayOrderRecyclerViewAdapter = new RelayOrderRecyclerViewAdapter(this);
    }

    @Override
    public RelayOrderRecyclerViewAdapter getRelayOrderRecyclerViewAdapter() {
        return mRelayOrderRecyclerViewAdapter;
    }

    @Override
    public void onInitRelayOrder(String propertyName, long propertyId) {
        // The form always holds exactly one item, which replaces whatever the adapter held before.
        AdditionalServiceTypeItem singleItem = getRelayOrderServiceType(propertyName, propertyId);

        List<AdditionalServiceTypeItem> items = Collections.singletonList(singleItem);

        mRelayOrderRecyclerViewAdapter.clearAndAddAll(items);
    }

    @Override
    public void checkIfAlreadyOrdered(long propertyId) {
        // Without a connection, nothing is requested and no progress is shown; the network service
        // reports the missing connection instead.
        if (mNetworkService.hasInternetConnection()) {
            getView().showRelayOrderProgress();

            Call<AdditionalServicesResponseV12> call = mMySolidServiceApiInterface.getOrderedServices(propertyId);

            call.enqueue(new Callback<AdditionalServicesResponseV12>() {
                @Override
                public void onResponse(Call<AdditionalServicesResponseV12> call, Response<AdditionalServicesResponseV12> response) {
                    // The response arrives asynchronously, so the view is checked for null before
                    // any update.
                    if (getView() != null) {
                        getView().hideRelayOrderProgress();
                        // Only 200 counts as success. Codes 403, 409 and every other code, like
                        // transport failures in onFailure, all show the same error toast.
                        switch (response.code()) {
                            case 200:
                                // A matching service means the relay was already ordered, so the
                                // form is not offered.
                                AdditionalServiceDtoV12 alreadyOrderedService = alreadyOrderedRelay(response);
                                if (alreadyOrderedService != null) {
                                    showAlreadyOrderedInfo(alreadyOrderedService);
                                } else {
                                    getView().showRelayOrder();
                                }
                                break;
                            case 403:
                            case 409:
                            default:
                                getView().showRelayOrderError();
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(Call<AdditionalServicesResponseV12> call, Throwable t) {
                    if (getView() != null) {
                        getView().hideRelayOrderProgress();
                        getView().showRelayOrderError();
                    }
                }
            });
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    private void showAlreadyOrderedInfo(AdditionalServiceDtoV12 alreadyOrdered) {
        // Only the creation date is formatted, as a two-digit day, month and year separated by
        // slashes; the time is passed as an empty string.
        String orderDate = formatDate(alreadyOrdered.getCreateTime(), "dd/MM/yy");
        String orderTime = "";
        getView().showAlreadyOrdered(orderDate, orderTime);
    }

    private String formatDate(Date date, String format) {
        // Builds a fresh SimpleDateFormat in the device locale on each call, so no formatter
        // instance is shared between calls.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * Scans the returned services in order and returns the first one whose type id matches; it
     * returns null for an empty list or when nothing matches.
     */
    private AdditionalServiceDtoV12 alreadyOrderedRelay(Response<AdditionalServicesResponseV12> response) {
        List<AdditionalServiceDtoV12> alreadyOrderedServicesList = response.body().getAdditionalServices();
        for (AdditionalServiceDtoV12 service : alreadyOrderedServicesList) {
            // -20 is the relay order service type id
            if (service.getType().getId().equals(-20L)) {
                return service;
            }
        }
        return null;
    }

    private AdditionalServiceTypeItem getRelayOrderServiceType(String propertyName, long propertyId) {

        // With no stored details or no external id, extId stays empty; an external id of 123
        // becomes "(123)".
        PropertyDetailsEntity propertyDetailsEntity = propertyDetailsDao.findByPropertyId(propertyId);
        String extId = "";

        if (propertyDetailsEntity != null) {
            if (propertyDetailsEntity.getExternalId() != null) {
                extId = "(" + propertyDetailsEntity.getExternalId() + ")";
            }
        }

        // This type id is the same one alreadyOrderedRelay matches, so the two must stay in step
        // for the check to recognise an existing order.
        AdditionalServiceTypeItem serviceTypeItem = new AdditionalServiceTypeItem(
                -20L,
                getApplication().getApplicationContext().getString(R.string.relay_order_title));

        // The description is built by filling the string resource with the property name and the
        // bracketed external id.
        serviceTypeItem.setDescriptions(getApplication()
                .getString(R.string.relay_order_description, propertyName, extId));

        return serviceTypeItem;
    }

    @Override
    public void setPropertyId(long propertyId) {
        mPropertyId = propertyId;
    }

    @Override
    public Application getApplication() {
        return mApplication;
    }

    @Override
    public void showDialogIfSecured(FragmentActivity activity, ProgressDialog secureProgress, SecureViewPinInputListener.AfterCheckAccessToView listener) {
        // Access is checked against the transmitter-viewing PIN action; the fragment's dialog and
        // re-enable callback are passed through unchanged.
        mSecureViewUtils.goToViewIfAllowed(PinSecuredActionsEnumV1.VIEW_TRANSMITTERS,
                activity, secureProgress, listener);
    }

    @Override
    public void onOrderButtonClicked(AdditionalServiceTypeItem item, String additionalComment,
                                     RelayOrderRecyclerViewAdapter.OnOrderedSuccessfully listener) {
        // The checks run in a fixed order: first connectivity, then a non-blank comment, and only
        // after both is a request built.
        if (mNetworkService.hasInternetConnection()) {
            // isBlank treats null, empty and whitespace-only comments the same way, so each of
            // them gets the empty-field message.
            if (!StringUtils.isBlank(additionalComment)) {
                getView().showRelayOrderProgress();
                // The request carries only three values: the item's type id, the stored property
                // id as the account id and the comment as the description.
                AdditionalServiceTypeDtoV12 requestType = new AdditionalServiceTypeDtoV12();
                requestType.setId(item.getId());

                NewAdditionalServiceTypeDtoV12 newAdditionalServiceTypeDtoV12 = new NewAdditionalServiceTypeDtoV12();
                newAdditionalServiceTypeDtoV12.setAccountId(mPropertyId);
                newAdditionalServiceTypeDtoV12.setType(requestType);
                newAdditionalServiceTypeDtoV12.setDescription(additionalComment);

                Call<AdditionalServiceDtoV12> call = mMySolidServiceApiInterface
                        .orderService(newAdditionalServiceTypeDtoV12);

                call.enqueue(new Callback<AdditionalServiceDtoV12>() {
                    @Override
                    public void onResponse(Call<AdditionalServiceDtoV12> call, Response<AdditionalServiceDtoV12> response) {

                        if (getView() != null) {
                            getView().hideRelayOrderProgress();
                            switch (response.code()) {
                                case 200:
                                    // On success, the adapter's input is cleared and collapsed
                                    // before the view switches to the success panel.
                                    listener.clearDescriptionInput();
                                    listener.collapseInput();
                                    getView().showRelayOrderSuccess();
                                    break;
                                case 403:
                                case 409:
                                default:
                                    getView().showRelayOrderError();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AdditionalServiceDtoV12> call, Throwable t) {
                        if (getView() != null) {
                            getView().hideRelayOrderProgress();
                            getView().showRelayOrderError();
                        }

                    }
                });
            } else {
                getView().showEmptyFieldMessage();
            }
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }
}
