/*
 * Retrofit declaration of the account endpoints: registration, password change, password reset and
 * sign-in. Each method returns an unexecuted Call whose path is resolved against the Retrofit base
 * URL and whose argument becomes the request body via the configured converter. Only sign-in
 * yields a response body, an AccessToken.
 */
package pl.rennovel.msc.android.features.shared;

import pl.rennovel.msc.lib.features.core.rest.authentication.AccessToken;
import pl.rennovel.msc.lib.features.core.rest.authentication.SignInRequest;
import pl.rennovel.msc.lib.features.core.rest.password.ChangePasswordDto;
import pl.rennovel.msc.lib.features.core.rest.password.ResetPasswordDto;
import pl.rennovel.msc.lib.features.core.simon.SimonRegisterByAddressDto;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface MySolidApiInterface {

    @POST("mobile/register")
    Call<Void> registerAccount(@Body SimonRegisterByAddressDto registerDto);

    /**
     * Uses PUT and a path without the mobile/ prefix, unlike the register and reset calls.
     */
    @PUT("changeUserPassword")
    Call<Void> changePassword(@Body ChangePasswordDto changePasswordDto);

    @POST("mobile/resetPassword")
    Call<Void> resetPassword(@Body ResetPasswordDto resetDto);

    @POST("api/authorization")
    Call<AccessToken> signIn(@Body SignInRequest request);

}
