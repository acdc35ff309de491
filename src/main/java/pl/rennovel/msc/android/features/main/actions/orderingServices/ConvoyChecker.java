/*
 * Checks whether a convoy service was already ordered for a property, then loads the user's
 * permissions and asks the host activity to build the additional services screen. setContext must
 * come first, because it stores the context used for toasts and for the activity cast and creates
 * both non-cancelable progress dialogs. checkIfAlreadyOrdered fetches the ordered services, and
 * only a 200 response chains into checkConvoysPermission. On its own 200 response, that method
 * stores the convoy flag in a static field and calls generateAdditionalServicesFragment. Any other
 * status, a failed call or no connection ends the chain with a message.
 */
package pl.rennovel.msc.android.features.main.actions.orderingServices;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.Set;

import javax.inject.Inject;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.AdditionalServiceDtoV12;
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.AdditionalServicesResponseV12;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConvoyChecker extends OrderingServicesFragment {

    private final MySolidServiceApiInterface mMySolidServiceApiInterface;
    private final NetworkService mNetworkService;
    private Context context;
    private ProgressDialog mGettingHistoryProgress;
    private ProgressDialog mGettingPermissionsProgress;


    @Inject
    ConvoyChecker(@NonNull MySolidServiceApiInterface mySolidServiceApiInterface,
                  NetworkService networkService) {
        this.mMySolidServiceApiInterface = mySolidServiceApiInterface;
        this.mNetworkService = networkService;
    }


    /**
     * Dialogs are created only on the first call, so later calls replace the context used for
     * toasts but keep the dialogs bound to the first context. This must run before
     * checkIfAlreadyOrdered or checkConvoysPermission, which show these dialogs.
     */
    public void setContext(Context mContext) {
        this.context = mContext;
        if (this.mGettingHistoryProgress == null) {
            this.mGettingHistoryProgress = new ProgressDialog(mContext);
            this.mGettingHistoryProgress.setCancelable(false);
            this.mGettingHistoryProgress.setMessage(mContext.getString(R.string.downloading_additional_services_history));
        }
        if (this.mGettingPermissionsProgress == null) {
            this.mGettingPermissionsProgress = new ProgressDialog(mContext);
            this.mGettingPermissionsProgress.setCancelable(false);
            this.mGettingPermissionsProgress.setMessage(mContext.getString(R.string.downloading_permissions));
        }
    }

    public void showGettingHistoryError() {
        Toast.makeText(this.context, this.context.getString(R.string.downloading_additional_services_history_error), Toast.LENGTH_LONG).show();
    }

    public void showGettingPermissionsError() {
        Toast.makeText(this.context, this.context.getString(R.string.downloading_permissions_error), Toast.LENGTH_LONG).show();
    }


    /**
     * Returns a new AskForConvoy at once. The request is asynchronous, so the callback sets the
     * fields later, and only on a 200 response. While offline, after an error, or before the reply
     * arrives, both fields remain null.
     */
    public AskForConvoy checkIfAlreadyOrdered(long propertyId) {
        AskForConvoy askForConvoy = new AskForConvoy();
        if (mNetworkService.hasInternetConnection()) {
            this.mGettingHistoryProgress.show();
            this.mMySolidServiceApiInterface.getOrderedServices(propertyId).enqueue(new Callback<AdditionalServicesResponseV12>() {
                @Override
                public void onResponse(@NonNull Call<AdditionalServicesResponseV12> call,
                                       @NonNull Response<AdditionalServicesResponseV12> response) {


                    // Any status other than 200 falls through to default, so 403 and 409 are
                    // handled like every other error: the dialog is dismissed and a toast is
                    // shown.
                    switch (response.code()) {

                        case 200:
                            // Example: a body listing services with type ids 5 and -30 yields the
                            // -30 one, which marks the request as sent with that service's create
                            // time; a list without -30 sets false.
                            AdditionalServiceDtoV12 convoy = findOrderedConvoy(response);
                            if (convoy == null) {
                                askForConvoy.setAskForConvoyAlreadySent(false);
                            } else {
                                askForConvoy.setAskForConvoyAlreadySent(true);
                                askForConvoy.setCreateTime(convoy.getCreateTime());
                            }
                            // The history dialog is dismissed before the permission request shows
                            // its own dialog; the permission check runs only after a successful
                            // history fetch.
                            mGettingHistoryProgress.dismiss();
                            checkConvoysPermission();
                            return;
                        case 403:
                        case 409:
                        default:
                            mGettingHistoryProgress.dismiss();
                            showGettingHistoryError();
                            return;
                    }

                }

                @Override
                public void onFailure(@NonNull Call<AdditionalServicesResponseV12> call,
                                      @NonNull Throwable t) {
                    mGettingHistoryProgress.dismiss();
                    showGettingHistoryError();
                }
            });

        } else {
            this.mNetworkService.showNoInternetConnectionMessage();
        }

        return askForConvoy;
    }

    /**
     * Check for "CONVOYS" permission.
     */
    private void checkConvoysPermission() {
        if (this.mNetworkService.hasInternetConnection()) {
            this.mGettingPermissionsProgress.show();

            this.mMySolidServiceApiInterface.getPermissions().enqueue(new Callback<Set<String>>() {
                @Override
                public void onResponse(@NonNull Call<Set<String>> call, @NonNull Response<Set<String>> response) {
                    switch (response.code()) {
                        case 200:

                            Set<String> allPermissions = response.body();
                            // Kept in a static field of the activity class rather than on an
                            // instance; it is true only when the returned set contains the exact
                            // string "CONVOYS".
                            PropertyActionsActivity.convoyViewPermission = allPermissions.contains("CONVOYS");
                            mGettingPermissionsProgress.dismiss();
                            ((PropertyActionsActivity) context).generateAdditionalServicesFragment();
                            return;
                        case 403:
                        case 409:
                        default:
                            mGettingPermissionsProgress.dismiss();
                            showGettingPermissionsError();
                            return;
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Set<String>> call, @NonNull Throwable t) {

                    mGettingPermissionsProgress.dismiss();
                    showGettingPermissionsError();
                }
            });
        } else {
            this.mNetworkService.showNoInternetConnectionMessage();
        }
    }



    /**
     * Returns the first service in the response body whose type id equals -30, or null when none
     * matches, including when the list is empty.
     */
    private AdditionalServiceDtoV12 findOrderedConvoy(@NonNull Response<AdditionalServicesResponseV12> response) {
        for (AdditionalServiceDtoV12 additionalService : response.body().getAdditionalServices()) {
            System.out.println("\n");
            System.out.println(additionalService.toString());
            System.out.println("\n");
            if (additionalService.getType().getId().equals(-30L)){
                return additionalService;
            }
        }
        return null;
    }
}
