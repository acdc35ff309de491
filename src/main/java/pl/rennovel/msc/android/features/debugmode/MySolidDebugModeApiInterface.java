/*
 * Retrofit endpoint that POSTs one DebugModeInfoItem as the request body to mobile/debug-mode and
 * expects no response body.
 */
package pl.rennovel.msc.android.features.debugmode;

import pl.rennovel.msc.lib.features.core.rest.debugmode.DebugModeInfoItem;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MySolidDebugModeApiInterface {
    @POST("mobile/debug-mode")
    Call<Void> storeDebugModeInfo(@Body DebugModeInfoItem debugModeInfoItem);
}
