/*
 * Sends contact messages for one property and backs the contact screen. It creates and owns the
 * list adapter and registers itself as that adapter's order-button listener, so a tap in a row
 * arrives in onOrderButtonClicked. That method checks connectivity and non-blank text, builds an
 * order request from the property id, the row's type id and the text, and sends it asynchronously.
 * The response callback hides the progress dialog and shows success or an error through the view.
 * setPropertyId must run before a message is sent, or account id 0 is used.
 */
package pl.rennovel.msc.android.features.main.actions.contact;

import android.app.Application;
import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import java.net.HttpURLConnection;
import java.util.Collections;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.R;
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
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.NewAdditionalServiceTypeDtoV12;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactPresenterImpl extends MySolidEventAwareBasePresenter<ContactView>
        implements ContactPresenter, ContactRecyclerViewAdapter.OnOrderServiceButtonClicked {

    private final Application mApplication;
    /**
     * Created once in the constructor with this presenter as its listener, so every row's order
     * button calls back into this object.
     */
    private ContactRecyclerViewAdapter mContactRecyclerViewAdapter;

    private final NetworkService mNetworkService;
    private final SecureViewUtils mSecureViewUtils;
    private final MySolidServiceApiInterface mMySolidServiceApiInterface;

    /**
     * Stays 0 until setPropertyId is called.
     */
    private long mPropertyId;

    @Inject
    public ContactPresenterImpl(EventBus eventBus, IntentStarter intentStarter,
                         SessionService sessionService,
                         MySolidServiceApiInterface mySolidServiceApiInterface,
                         NetworkService networkService,
                         Application application,
                         SecureViewUtils secureViewUtils) {
        super(eventBus, intentStarter, sessionService);

        mMySolidServiceApiInterface = mySolidServiceApiInterface;
        mNetworkService = networkService;
        mApplication = application;
        mSecureViewUtils = secureViewUtils;

        mContactRecyclerViewAdapter = new ContactRecyclerViewAdapter(this);
    }

    @Override
    public ContactRecyclerViewAdapter getContactViewAdapter() {
        return mContactRecyclerViewAdapter;
    }

    @Override
    public void onInitContactType() {
        // The list always holds this one fixed item with id -10 and a localized title; that id
        // becomes the type id of every request sent from this screen.
        AdditionalServiceTypeItem additionalServiceTypeItem =
                new AdditionalServiceTypeItem(-10L,
                        getApplication().getApplicationContext().getString(R.string.contact_order_title));
        // Replaces the whole content, so repeated calls still leave exactly one row.
        mContactRecyclerViewAdapter.clearAndAddAll(Collections.singletonList(additionalServiceTypeItem));
    }

    @Override
    public void setPropertyId(long propertyId) {
        this.mPropertyId = propertyId;
    }

    @Override
    public Application getApplication() {
        return mApplication;
    }

    @Override
    public void showDialogIfSecured(FragmentActivity activity,
                                    ProgressDialog progressDialog,
                                    SecureViewPinInputListener.AfterCheckAccessToView afterCheck) {
        // Passes the VIEW_CONTACT action, the activity, the dialog and the callback unchanged to
        // the secure-view helper.
        mSecureViewUtils.goToViewIfAllowed(
                PinSecuredActionsEnumV1.VIEW_CONTACT,
                activity,
                progressDialog,
                afterCheck);
    }

    @Override
    public void doShowContactHistory() {
        // The view decides how the history is opened; the presenter only relays the request.
        getView().showContactHistory();
    }

    @Override
    public void onOrderButtonClicked(AdditionalServiceTypeItem item,
                                     String description,
                                     ContactRecyclerViewAdapter.OnOrderedSuccessfully orderedSuccessfully) {
        // Connectivity is checked first, so offline with empty text shows the no-internet message,
        // not the empty-field one.
        if (mNetworkService.hasInternetConnection()) {
            // isBlank is true for null, empty and whitespace-only text; the adapter has already
            // trimmed it.
            if (! StringUtils.isBlank(description)) {
                // Shown before the request; both callbacks below hide it again so it cannot stay
                // on screen.
                getView().showContactProgress();

                // The type object carries only the id of the chosen row.
                AdditionalServiceTypeDtoV12 additionalServiceTypeDto = new AdditionalServiceTypeDtoV12();
                additionalServiceTypeDto.setId(item.getId());

                NewAdditionalServiceTypeDtoV12 newAdditionalServiceTypeDto = new NewAdditionalServiceTypeDtoV12();
                // The property id is sent as the account id.
                newAdditionalServiceTypeDto.setAccountId(mPropertyId);
                newAdditionalServiceTypeDto.setType(additionalServiceTypeDto);
                newAdditionalServiceTypeDto.setDescription(description);

                Call<AdditionalServiceDtoV12> orderServiceResponse =
                        mMySolidServiceApiInterface.orderService(newAdditionalServiceTypeDto);

                // enqueue returns immediately; Retrofit on Android delivers onResponse or
                // onFailure on the main thread.
                orderServiceResponse.enqueue(new Callback<AdditionalServiceDtoV12>() {
                    @Override
                    public void onResponse(Call<AdditionalServiceDtoV12> call,
                                           Response<AdditionalServiceDtoV12> response) {
                        getView().hideContactProgress();
                        // Only 200 counts as success; any other code, including 201, 403 and 409,
                        // shows the generic error.
                        switch (response.code()) {
                            case HttpURLConnection.HTTP_OK:
                                // The row's callback clears its description field, so the sent
                                // text is not left in the input.
                                orderedSuccessfully.clearDescriptionInput();
                                orderedSuccessfully.collapseInput();
                                getView().showContactSuccess();
                                break;

                            case HttpURLConnection.HTTP_FORBIDDEN:
                            case HttpURLConnection.HTTP_CONFLICT:
                            default:
                                getView().showContactError();
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<AdditionalServiceDtoV12> call, Throwable error) {
                        getView().hideContactProgress();
                        getView().showContactError();
                    }
                });
            } else {
                getView().showEmptyFieldMessage();
            }
        } else {
            // No request is made and no progress dialog is shown.
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

}
