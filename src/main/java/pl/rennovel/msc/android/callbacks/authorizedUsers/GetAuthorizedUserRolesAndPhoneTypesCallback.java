/*
 * Retrofit callback for the request that fetches an authorized user's roles and phone types. The
 * base class first logs each outcome. Then only an HTTP 200 with a non-null body goes to the
 * success callable. Every other response, and every connection error, goes to the failure
 * callable.
 */
package pl.rennovel.msc.android.callbacks.authorizedUsers;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.callbacks.config.AbstractCallback;
import pl.rennovel.msc.android.callbacks.config.FailureResponseCallable;
import pl.rennovel.msc.android.callbacks.config.SuccessResponseCallable;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserPhoneTypesRolesSinglePropertyDto;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback for the call that gets the roles and phone types an authorized user of a property can have.
 */
public class GetAuthorizedUserRolesAndPhoneTypesCallback extends AbstractCallback<AuthorizedUserPhoneTypesRolesSinglePropertyDto> {
    private static final Logger log = LoggerFactory.getLogger(GetAuthorizedUserRolesAndPhoneTypesCallback.class);

    /**
     * Default constructor.
     *
     * @param context         Activity that can handle callback.
     * @param failureCallable {@link FailureResponseCallable}
     * @param successCallable {@link SuccessResponseCallable}
     */
    public GetAuthorizedUserRolesAndPhoneTypesCallback(Context context, FailureResponseCallable failureCallable,
                                                       SuccessResponseCallable<AuthorizedUserPhoneTypesRolesSinglePropertyDto> successCallable) {
        super(context, failureCallable, successCallable);
    }

    @Override
    public void onResponse(Call<AuthorizedUserPhoneTypesRolesSinglePropertyDto> call, Response<AuthorizedUserPhoneTypesRolesSinglePropertyDto> response) {
        // The base call only logs the code and message, so this log line comes before either
        // callable runs.
        super.onResponse(call, response);
        // A 200 with a null body counts as a failure here. The authorized users list callback
        // instead passes a null body on to success.
        if (response.code() == 200 && response.body() != null) {
            callOnSuccess(response.body());
        } else {
            // Only the log sees the code and message; the failure callable gets no details.
            log.info("ERROR getting authorized user roles and phone types: {} {}", response.code(), response.message());
            callOnFailure();
        }
    }

    @Override
    public void onFailure(Call<AuthorizedUserPhoneTypesRolesSinglePropertyDto> call, Throwable t) {
        // The base class logs the throwable's message, and then the caller only learns that the
        // call failed.
        super.onFailure(call, t);
        callOnFailure();
    }
}
