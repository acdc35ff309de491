/*
 * Handles one kind of order for one property. It asks the server whether such an order exists and,
 * if not, offers a one-item form through its own recycler adapter, then submits what the user
 * types. checkIfAlreadyOrdered fetches the property's ordered services and either reports the
 * existing order's creation date and time or tells the view to show the form; the view then calls
 * onInitScheduleOrder to fill the adapter. The adapter reports the order button back through
 * onOrderButtonClicked, which sends the description together with the property id stored by
 * setPropertyId. Both network paths check connectivity first, show progress while waiting and hide
 * it on any reply.
 */
package pl.rennovel.msc.android.features.main.actions.scheduleOrder;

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

public class ScheduleOrderPresenterImpl extends MySolidEventAwareBasePresenter<ScheduleOrderView> implements ScheduleOrderPresenter, ScheduleOrderRecyclerViewAdapter.OnOrderServiceButtonClicked {
    /**
     * Created once in the constructor with this presenter as its button listener, so every
     * attached view gets the same adapter and its current rows.
     */
    private final ScheduleOrderRecyclerViewAdapter mScheduleOrderRecyclerViewAdapter;
    private final MySolidServiceApiInterface mMySolidServiceApiInterface;
    private final NetworkService mNetworkService;
    /**
     * Built directly rather than injected; used only to look up the property's external id for the
     * form description.
     */
    private final PropertyDetailsDao propertyDetailsDao = new PropertyDetailsDao();
    private final Application mApplication;
    private final SecureViewUtils mSecureViewUtils;
    /**
     * Set by the fragment right after the presenter is created; it becomes the account id of the
     * submitted order, so it must be set before the order button is used.
     */
    private long mPropertyId;

    @Inject
    public ScheduleOrderPresenterImpl(EventBus eventBus,
                                      IntentStarter intentStarter,
                                      SessionService sessionService,
                                      MySolidServiceApiInterface mMySolidServiceApiInterface,
                                      NetworkService mNetworkService,
                                      Application mApplication,
                                      SecureViewUtils mSecureViewUtils) {
        super(eventBus, intentStarter, sessionService);
        this.mMySolidServiceApiInterface = mMySolidServiceApiInterface;
        this.mNetworkService = mNetworkService;
        this.mApplication = mApplication;
        this.mSecureViewUtils = mSecureViewUtils;
        mScheduleOrderRecyclerViewAdapter = new ScheduleOrderRecyclerViewAdapter(this);
    }

    @Override
    public ScheduleOrderRecyclerViewAdapter getScheduleOrderRecyclerViewAdapter() {
        return mScheduleOrderRecyclerViewAdapter;
    }

    @Override
    public void onInitScheduleOrder(String propertyName, long propertyId) {
        // The form always holds exactly one item, and clearAndAddAll replaces whatever the adapter
        // showed before.
        List<AdditionalServiceTypeItem> ordering = Collections.singletonList(getScheduleOrderServiceType(propertyName, propertyId));
        mScheduleOrderRecyclerViewAdapter.clearAndAddAll(ordering);
    }

    @Override
    public void checkIfAlreadyOrdered(long propertyId) {
        // Without a connection, no request is made and no progress is shown; only the network
        // service's message appears.
        if (mNetworkService.hasInternetConnection()) {
            getView().showScheduleOrderProgress();
            Call<AdditionalServicesResponseV12> call = mMySolidServiceApiInterface.getOrderedServices(propertyId);
            call.enqueue(new Callback<AdditionalServicesResponseV12>() {
                @Override
                public void onResponse(Call<AdditionalServicesResponseV12> call, Response<AdditionalServicesResponseV12> response) {
                    // The callback runs after the request completes, when the view may already be
                    // detached; every view call is skipped in that case.
                    if (getView() != null) {
                        getView().hideScheduleOrderProgress();
                        switch (response.code()) {
                            case 200:
                                // The lookup scans the response list, and the next line runs it
                                // again to fetch the match; both calls read the same body.
                                if (alreadyOrderedSchedule(response) != null) {
                                    AdditionalServiceDtoV12 additionalServiceDtov12 = alreadyOrderedSchedule(response);
                                    showAlreadyOrderedInfo(additionalServiceDtov12);
                                } else {
                                    getView().showScheduleOrder();
                                }
                                break;
                            // A 403, a 409 and any other non-200 code all end in the same error
                            // message.
                            case 403:
                                getView().showScheduleOrderError();
                                break;
                            case 409:
                            default:
                                getView().showScheduleOrderError();
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(Call<AdditionalServicesResponseV12> call, Throwable t) {
                    // A transport failure hides the progress dialog and shows the same error as a
                    // rejected response.
                    if (getView() != null) {
                        getView().hideScheduleOrderProgress();
                        getView().showScheduleOrderError();
                    }
                }
            });
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    private void showAlreadyOrderedInfo(AdditionalServiceDtoV12 additionalServiceDtov12) {
        // Both strings come from the same creation time; a creation at 14:05:09 gives the time
        // string "14:05:09", because HH produces 24-hour hours.
        String date = formatDate(additionalServiceDtov12.getCreateTime(), "dd/MM/yy");
        String time = formatDate(additionalServiceDtov12.getCreateTime(), "HH:mm:ss");
        getView().showAlreadyOrdered(date, time);
    }

    private String formatDate(Date date, String dateFormat) {
        // A new formatter is built on each call, using the device's default locale.
        return new SimpleDateFormat(dateFormat, Locale.getDefault()).format(date);
    }

    private AdditionalServiceDtoV12 alreadyOrderedSchedule(Response<AdditionalServicesResponseV12> response) {
        // An empty service list yields null, which routes the view to the order form.
        List<AdditionalServiceDtoV12> additionalServicesList = response.body().getAdditionalServices();
        for (AdditionalServiceDtoV12 additionalServiceDtoV12 : additionalServicesList) {
            // Matches on the same type id, -30, that getScheduleOrderServiceType gives the form
            // item, so the two values must stay equal; equals is used because getId returns a Long
            // object.
            if (additionalServiceDtoV12.getType().getId().equals(-30L)) return additionalServiceDtoV12;
        }
        return null;
    }

    private AdditionalServiceTypeItem getScheduleOrderServiceType(String propertyName, long propertyId) {
        PropertyDetailsEntity propertyDetailsEntity = propertyDetailsDao.findByPropertyId(propertyId);
        // When the local property record or its external id is missing, this is an empty string;
        // otherwise the id is wrapped in parentheses, so "A7" becomes "(A7)".
        String externalId = propertyDetailsEntity != null && propertyDetailsEntity.getExternalId() != null ? "(" + propertyDetailsEntity.getExternalId() + ")" : "";
        AdditionalServiceTypeItem scheduleOrderService = new AdditionalServiceTypeItem(-30L, getApplication().getApplicationContext().getString(R.string.schedule_order_title));
        // The description resource takes the property name and the bracketed id as its two format
        // arguments.
        scheduleOrderService.setDescriptions(getApplication().getString(R.string.schedule_order_description, propertyName, externalId));
        return scheduleOrderService;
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
    public void showDialogIfSecured(FragmentActivity activity, ProgressDialog progressDialog, SecureViewPinInputListener.AfterCheckAccessToView afterCheckAccessToView) {
        // Delegates to SecureViewUtils with the VIEW_TRANSMITTERS action; the fragment uses the
        // callback to re-enable its views.
        mSecureViewUtils.goToViewIfAllowed(PinSecuredActionsEnumV1.VIEW_TRANSMITTERS, activity, progressDialog, afterCheckAccessToView);
    }

    @Override
    public void onOrderButtonClicked(AdditionalServiceTypeItem additionalServiceTypeItem, String description, ScheduleOrderRecyclerViewAdapter.OnOrderedSuccessfully onOrderedSuccessfully) {
        if (mNetworkService.hasInternetConnection()) {
            // Blank input, including whitespace only, never reaches the server; the view shows a
            // field message instead.
            if (!StringUtils.isBlank(description)) {
                getView().showScheduleOrderProgress();
                AdditionalServiceTypeDtoV12 additionalServiceTypeDtoV12 = new AdditionalServiceTypeDtoV12();
                // Only the clicked item's id is placed in the type object sent with the order.
                additionalServiceTypeDtoV12.setId(additionalServiceTypeItem.getId());
                NewAdditionalServiceTypeDtoV12 newAdditionalServiceTypeDtoV12 = new NewAdditionalServiceTypeDtoV12();
                newAdditionalServiceTypeDtoV12.setAccountId(mPropertyId);
                newAdditionalServiceTypeDtoV12.setType(additionalServiceTypeDtoV12);
                newAdditionalServiceTypeDtoV12.setDescription(description);
                Call<AdditionalServiceDtoV12> call = mMySolidServiceApiInterface.orderService(newAdditionalServiceTypeDtoV12);
                call.enqueue(new Callback<AdditionalServiceDtoV12>() {
                    @Override
                    public void onResponse(Call<AdditionalServiceDtoV12> call, Response<AdditionalServiceDtoV12> response) {
                        if (getView() != null) {
                            getView().hideScheduleOrderProgress();
                            // Codes other than 200, 403 and 409 only hide the progress dialog.
                            switch (response.code()) {
                                case 200:
                                    // On success, the input callbacks reset the form before the
                                    // view replaces it with the success panel.
                                    onOrderedSuccessfully.clearDescriptionInput();
                                    onOrderedSuccessfully.collapseInput();
                                    getView().showScheduleOrderSuccess();
                                    break;
                                case 403:
                                    getView().showScheduleOrderError();
                                    break;
                                case 409:
                                    getView().showScheduleOrderError();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AdditionalServiceDtoV12> call, Throwable t) {
                        if (getView() != null) {
                            getView().hideScheduleOrderProgress();
                            getView().showScheduleOrderError();
                        }
                    }
                });
            } else {
                // Connectivity is checked before the blank test, so a user without a connection
                // sees the network message even when the input is empty.
                getView().showEmptyFieldMessage();
            }
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }
}
