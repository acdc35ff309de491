/*
 * Retrofit callback for the request that fetches a property's authorized users. The base class
 * logs each outcome. Then status 200 passes the body list to the success callable, and any other
 * status or connection error calls the failure callable.
 */
package pl.rennovel.msc.android.callbacks.authorizedUsers;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;

import pl.rennovel.msc.android.callbacks.config.AbstractCallback;
import pl.rennovel.msc.android.callbacks.config.FailureResponseCallable;
import pl.rennovel.msc.android.callbacks.config.SuccessResponseCallable;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserMySolidEsimonDto;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback for the call that gets the authorized users of a property.
 */
public class GetAuthorizedUsersListCallback extends AbstractCallback<List<AuthorizedUserMySolidEsimonDto>> {
    private static final Logger log = LoggerFactory.getLogger(GetAuthorizedUsersListCallback.class);

    /**
     * Default constructor.
     *
     * @param context         Activity that can handle callback.
     * @param failureCallable {@link FailureResponseCallable}
     * @param successCallable {@link SuccessResponseCallable}
     */
    public GetAuthorizedUsersListCallback(Context context, FailureResponseCallable failureCallable,
                                          SuccessResponseCallable<List<AuthorizedUserMySolidEsimonDto>> successCallable) {
        super(context, failureCallable, successCallable);
    }

    @Override
    public void onResponse(Call<List<AuthorizedUserMySolidEsimonDto>> call, Response<List<AuthorizedUserMySolidEsimonDto>> response) {
        super.onResponse(call, response);
        // Only the status is checked. A 200 without a body calls onSuccess with null, so the
        // success callable must accept a null list. Other 2xx codes, such as 204, count as
        // failures.
        if (response.code() == 200) {
            callOnSuccess(response.body());
        } else {
            // The code and message are logged at info level and are not passed on, so the failure
            // callable cannot tell why the call failed.
            log.info("ERROR getting authorized users: {} {}", response.code(), response.message());
            callOnFailure();
        }
    }

    @Override
    public void onFailure(Call<List<AuthorizedUserMySolidEsimonDto>> call, Throwable t) {
        // Connection errors end the same way as error responses, with a plain callOnFailure after
        // the base class has logged.
        super.onFailure(call, t);
        callOnFailure();
    }
}
