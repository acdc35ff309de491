/*
 * Declares the Retrofit endpoints the app calls on its backend: permissions, transmitter relays,
 * push tokens, alarm and amber reports, event history, additional services, property details, PIN
 * handling, app rating, authorized users, schedules and PIN-secured actions. Retrofit generates
 * the implementation from these annotations, resolves each relative path against the base URL
 * given when the service is created, and uses Jackson to map bodies to and from the DTO types.
 * Each method only builds a Call. Nothing is sent until the caller runs execute() or enqueue(),
 * and a Call can be run once.
 */
package pl.rennovel.msc.android.features.shared;

import java.util.List;
import java.util.Set;

import pl.rennovel.msc.lib.features.core.additionalServices.dto.AdditionalServiceTypesResponse;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserMySolidEsimonDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserPhoneTypesRolesSinglePropertyDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserResetPasswordAndPinEsimonDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.RegisterAuthorizedUserMySolidEsimonDto;
import pl.rennovel.msc.lib.features.core.firebase.confirmation.ConfirmNotificationDto;
import pl.rennovel.msc.lib.features.core.firebase.token.FirebaseTokenDeleteRequest;
import pl.rennovel.msc.lib.features.core.firebase.token.FirebaseTokenUpdateRequest;
import pl.rennovel.msc.lib.features.core.fivestars.dto.AppRatedDto;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionDtoV1;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionsCheckPinDtoV1;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionsCheckPinResponseDto;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionsListDtoV1;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.settings.UserPinSecuredActionsChecksSettingsDto;
import pl.rennovel.msc.lib.features.core.relay.MobileTransmitterRelayUpdateDtoV13;
import pl.rennovel.msc.lib.features.core.relay.MobileTransmitterRelayWithStateDtoV13;
import pl.rennovel.msc.lib.features.core.rest.alarm.AlarmAmberCancelRequest;
import pl.rennovel.msc.lib.features.core.rest.alarm.AlarmAmberCancelResponse;
import pl.rennovel.msc.lib.features.core.rest.alarm.AlarmCancelRequest;
import pl.rennovel.msc.lib.features.core.rest.alarm.AlarmCancelResponse;
import pl.rennovel.msc.lib.features.core.rest.alarm.AlarmReportRequest;
import pl.rennovel.msc.lib.features.core.rest.alarm.AlarmReportResponse;
import pl.rennovel.msc.lib.features.core.rest.amber.AmberReportRequest;
import pl.rennovel.msc.lib.features.core.rest.amber.AmberReportResponse;
import pl.rennovel.msc.lib.features.core.rest.confirmation.PushConfirmationDto;
import pl.rennovel.msc.lib.features.core.rest.event.history.EventHistoryResponse;
import pl.rennovel.msc.lib.features.core.rest.pin.ChangePinRequest;
import pl.rennovel.msc.lib.features.core.schedule.MobileAccountSchedulesDto;
import pl.rennovel.msc.lib.features.core.schedule.MobileNewSpecialScheduleRangeDto;
import pl.rennovel.msc.lib.features.core.schedule.MobileScheduleRangeChangeDto;
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.AdditionalServiceDtoV12;
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.AdditionalServiceTypesResponseV12;
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.AdditionalServicesResponseV12;
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.NewAdditionalServiceTypeDtoV12;
import pl.rennovel.msc.lib.features.v1_2.dto.PropertyDetailsResponseV12;
import pl.rennovel.msc.lib.features.v1_6.AlarmEventV16;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MySolidServiceApiInterface {

    /**
     * The JSON array returned is read into a Set, so repeated entries collapse and element order
     * should not be relied on.
     */
    @GET("api/permissions")
    Call<Set<String>> getPermissions();


    /**
     * If accountId is null, Retrofit leaves the query parameter out of the URL and the request
     * goes out without it.
     */
    @GET("api/v1.3/transmitters/relaysWithPin")
    Call<List<MobileTransmitterRelayWithStateDtoV13>> getRelaysForAccount(
            @Query("accountId") Long accountId
    );

    /**
     * With a Void result no body is parsed, so success or failure can only be read from the
     * response status code.
     */
    @PUT("api/v1.3/transmitters/relays/updateState")
    Call<Void> relayStateChange(@Body MobileTransmitterRelayUpdateDtoV13 body);

    @PUT("api/v1.3/transmitters/relays/update")
    Call<Void> updateRelayInfo(@Body MobileTransmitterRelayUpdateDtoV13 body);


    @PUT("api/firebase/token")
    Call<Void> updateFirebaseToken(@Body FirebaseTokenUpdateRequest firebaseTokenUpdateRequest);

    @HTTP(method = "DELETE", path = "api/firebase/delete", hasBody = true)
    Call<Void> logoutUser(@Body FirebaseTokenDeleteRequest firebaseTokenDeleteRequest);

    /**
     * The request DTO is serialized to JSON. The response DTO is parsed only for a successful
     * status; otherwise body() is null and errorBody() holds the payload.
     */
    @POST("api/alarms")
    Call<AlarmReportResponse> reportAlarm(@Body AlarmReportRequest body);

    @POST("api/ambers")
    Call<AmberReportResponse> reportAmber(@Body AmberReportRequest body);

    @PUT("api/alarms/confirm")
    Call<Void> confirmAlarmReceived(@Body PushConfirmationDto pushConfirmation);

    @HTTP(method = "DELETE", path = "api/alarms", hasBody = true)
    Call<AlarmCancelResponse> cancelAlarm(@Body AlarmCancelRequest body);

    @HTTP(method = "DELETE", path = "api/ambers", hasBody = true)
    Call<AlarmAmberCancelResponse> cancelAmber(@Body AlarmAmberCancelRequest body);

    @GET("api/v1.4/alarms")
    Call<List<AlarmEventV16>> listAlarms();

    /**
     * propertyId goes into the path, and page and size become query parameters. For example,
     * property 7, page 0 and size 20 give api/historical-events/7?page=0&size=20.
     */
    @GET("api/historical-events/{propertyId}")
    Call<EventHistoryResponse> historicalEventList(@Path("propertyId") long propertyId, @Query("page") int page, @Query("size") int size);


    @GET("api/additional-contact-services")
    Call<AdditionalServiceTypesResponse> getContactServiceTypes();

    @GET("api/v1.2/additional-services")
    Call<AdditionalServiceTypesResponseV12> getServiceTypes();

    @GET("api/v1.2/additional-services/{propertyId}")
    Call<AdditionalServicesResponseV12> getOrderedServices(@Path("propertyId") long propertyId);

    @POST("api/v1.2/additional-services")
    Call<AdditionalServiceDtoV12> orderService(@Body NewAdditionalServiceTypeDtoV12 serviceRequest);

    @GET("api/v1.2/property-details")
    Call<PropertyDetailsResponseV12> getPropertyDetails();



    /**
     * The PIN is placed in the URL path and URL-encoded by Retrofit. PinCodeServiceImpl uses this
     * overload, not the body-based checkPin further down.
     */
    @GET("api/pin/{pin}")
    Call<Void> checkPin(@Path("pin") String pin);


    /**
     * body() is null for an unsuccessful status, so check the Boolean before unboxing it.
     */
    @GET("api/fivestars")
    Call<Boolean> shouldShowRateDialog();

    @PUT("api/fivestars")
    Call<Void> sendAppRating(@Body AppRatedDto appRatedDto);


    @PUT("api/pin")
    Call<Void> updatePin(@Body ChangePinRequest changePinRequest);

    @PUT("api/pin/reset")
    Call<Void> resetPin();


    @PUT("api/authorizedUsers/resetPasswordAuthorizedUser")
    Call<Void> resetPasswordForAuthorizedUser(@Body AuthorizedUserResetPasswordAndPinEsimonDto authorizedUserResetPasswordAndPinEsimonDto);

    @GET("api/authorizedUsers")
    Call<List<AuthorizedUserMySolidEsimonDto>> getAuthorizedUsersForAccount(@Query("accountId") Long accountId);

    @GET("api/authorizedUsers/phoneTypesAndSinglePropertyRoles")
    Call<AuthorizedUserPhoneTypesRolesSinglePropertyDto> getAuthorizedUsersRoleAndPhoneTypes(@Query("accountId") Long accountId);

    @POST("api/authorizedUsers")
    Call<Void> registerAuthorizedUser(@Body RegisterAuthorizedUserMySolidEsimonDto registerAuthorizedUserDto);

    @PUT("api/authorizedUsers")
    Call<Void> editAuthorizedUser(@Body RegisterAuthorizedUserMySolidEsimonDto registerAuthorizedUserDto);

    /**
     * The id is converted with toString into the path segment. A null id makes Retrofit throw
     * IllegalArgumentException when the request is built.
     */
    @DELETE("api/authorizedUsers/{id}")
    Call<Void> deleteAuthorizedUser(@Path("id") Long authorizedUserId);

    /**
     * accountId goes in the query string and the id list is the JSON body, serialized as an array
     * in the list's own order.
     */
    @PUT("api/authorizedUsers/changeOrder")
    Call<Void> updateAuthorizedUsersOrder(@Query("accountId") Long accountId, @Body List<Long> usersInCorrectOrder);


    @GET("api/schedules")
    Call<MobileAccountSchedulesDto> getScheduleForAccount(@Query("accountId") Long accountId);

    @PUT("api/schedules/range")
    Call<Void> updateScheduleRange(@Body MobileScheduleRangeChangeDto updateDto);

    @PUT("api/schedules/special")
    Call<Void> setNewSpecialSchedule(@Body MobileNewSpecialScheduleRangeDto updateDto);

    @DELETE("api/schedules/special/{id}")
    Call<Void> deleteSpecialSchedule(@Path("id") Long id);

    @GET("api/pinSecuredActions/v1.0")
    Call<PinSecuredActionsListDtoV1> getSecuredViewsList();

    /**
     * The enum is sent in its toString form, because the Jackson converter supplies no string
     * converter for query values.
     */
    @GET("api/pinSecuredActions/v1.0/checkAction")
    Call<PinSecuredActionDtoV1> isViewSecured(@Query("pinSecuredActionsEnum") PinSecuredActionsEnumV1 pinSecuredAction);

    @POST("api/pinSecuredActions/v1.0")
    Call<Void> setViewSecured(@Body PinSecuredActionsListDtoV1 listDto);

    /**
     * This overloads the path-based checkPin above, taking a JSON body and returning a parsed
     * response. Java picks the overload by argument type: String or the DTO.
     */
    @POST("api/pinSecuredActions/checkPin/v1.0")
    Call<PinSecuredActionsCheckPinResponseDto> checkPin(@Body PinSecuredActionsCheckPinDtoV1 checkPinDto);

    @GET("api/pinSecuredActions/pinSettings")
    Call<UserPinSecuredActionsChecksSettingsDto> getPinSettings();

    @PUT("api/pinSecuredActions/pinSettings")
    Call<Void> setPinSettings(@Body UserPinSecuredActionsChecksSettingsDto userPinSecuredActionsChecksSettings);

    /**
     * The notification DTO is POSTed, and only the status code reports the outcome.
     */
    @POST("api/firebase/confirm")
    Call<Void> confirmReadNotification(@Body ConfirmNotificationDto notification);
}
