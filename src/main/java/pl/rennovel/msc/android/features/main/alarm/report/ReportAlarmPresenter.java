/*
 * Drives the alarm-reporting screen: it keeps the locally stored property list in step with the
 * server, tracks which property is selected, and sends alarm and AMBER reports for that property.
 * Property data comes from getPropertyDetails through three entry points: two sticky EventBus
 * events and a manual refresh. All three funnel into handlePropertyDetailsResponse, which rewrites
 * the DAOs, posts update events and then repaints the view. Alarm and AMBER reports first pass an
 * internet check and, when the PIN setting is on, a server-side PIN check. Only then is the
 * request built, with optional location, and sent for the property id held in SettingsManager.
 * Asynchronous callbacks recheck isViewAttached because the view may detach while a request is in
 * flight.
 */
package pl.rennovel.msc.android.features.main.alarm.report;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.Duration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.data.dao.AlarmEventDao;
import pl.rennovel.msc.android.data.dao.PropertyDetailsDao;
import pl.rennovel.msc.android.data.entity.PropertyDetailsEntity;
import pl.rennovel.msc.android.dialog.PinInputListener;
import pl.rennovel.msc.android.dto.PropertyDetailsItem;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.AmberStateManager;
import pl.rennovel.msc.android.features.shared.EventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.LocationManagerFacade;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.NotificationService;
import pl.rennovel.msc.android.features.shared.event.PropertyDetailsUpdatedEvent;
import pl.rennovel.msc.android.features.shared.event.RearmingPropertyEvent;
import pl.rennovel.msc.android.features.shared.event.SynchronizePropertyDetailsEvent;
import pl.rennovel.msc.android.features.shared.event.UpdateAlarmsViewEvent;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.mapping.converter.PropertyDetailsConverter;
import pl.rennovel.msc.lib.features.core.rest.alarm.AlarmReportRequest;
import pl.rennovel.msc.lib.features.core.rest.alarm.AlarmReportResponse;
import pl.rennovel.msc.lib.features.core.rest.alarm.AlarmTypeEnum;
import pl.rennovel.msc.lib.features.core.rest.amber.AmberReportRequest;
import pl.rennovel.msc.lib.features.core.rest.amber.AmberReportResponse;
import pl.rennovel.msc.lib.features.v1_2.dto.PropertyDetailsResponseV12;
import pl.rennovel.msc.lib.features.v1_2.dto.PropertyDetailsV12;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportAlarmPresenter extends EventAwareBasePresenter<ReportAlarmView> {

    private static final Logger log = LoggerFactory.getLogger(ReportAlarmPresenter.class);

    private final MySolidServiceApiInterface mMySolidServiceApiInterface;

    private final SettingsManager mSettingsManager;

    private final PropertyDetailsConverter mPropertyDetailsConverter;

    private final NotificationService mNotificationService;

    private final AlarmEventDao mAlarmEventDao;

    private final PropertyDetailsDao mPropertyDetailsDao;

    /**
     * Consulted before manual refreshes and before reports; a missing connection stops the work
     * before any request is queued.
     */
    private final NetworkService mNetworkService;

    /**
     * Receives the server-assigned AMBER id and the requested duration after a successful AMBER
     * report.
     */
    private final AmberStateManager mAmberStateManager;

    /**
     * Receives short text records of each synchronization and report outcome.
     */
    private final DebugModeService mDebugModeService;

    /**
     * Decides whether reports carry coordinates and supplies the current location when they do.
     */
    private final LocationManagerFacade mLocationManagerFacade;

    @Inject
    public ReportAlarmPresenter(EventBus eventBus,
                                MySolidServiceApiInterface mySolidServiceApiInterface,
                                SettingsManager settingsManager,
                                PropertyDetailsConverter propertyDetailsConverter,
                                NotificationService notificationService,
                                AlarmEventDao alarmEventDao,
                                PropertyDetailsDao propertyDetailsDao,
                                NetworkService networkService,
                                AmberStateManager amberStateManager,
                                DebugModeService debugModeService,
                                LocationManagerFacade locationManagerFacade) {
        super(eventBus);
        this.mMySolidServiceApiInterface = mySolidServiceApiInterface;
        this.mSettingsManager = settingsManager;
        this.mPropertyDetailsConverter = propertyDetailsConverter;
        this.mNotificationService = notificationService;
        this.mAlarmEventDao = alarmEventDao;
        this.mPropertyDetailsDao = propertyDetailsDao;
        this.mNetworkService = networkService;
        this.mAmberStateManager = amberStateManager;
        this.mDebugModeService = debugModeService;
        this.mLocationManagerFacade = locationManagerFacade;
    }

    /**
     * Sticky subscription on the main thread, so an event posted before this presenter registered
     * is still delivered once it does. Unlike refreshPropertyDetails, this path does not check
     * connectivity first. It passes true, so notifications are cancelled after a successful sync.
     */
    @SuppressWarnings("unused") // Method called by EventBus
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSynchronizePropertyDetailsEvent(SynchronizePropertyDetailsEvent event) {
        // Without a view no request is made, but the event is still removed below, so a sync
        // requested while detached is dropped rather than retried later.
        if (isViewAttached()) {
            getView().showSynchronizationProgress();

            mMySolidServiceApiInterface.getPropertyDetails().enqueue(new Callback<PropertyDetailsResponseV12>() {
                @Override
                public void onResponse(Call<PropertyDetailsResponseV12> call, Response<PropertyDetailsResponseV12> response) {
                    // Only status 200 counts as success; any other code, or a transport failure in
                    // onFailure, calls synchronizationFailed when a view is attached.
                    if (response.code() == 200) {
                        // Runs even if the view detached meanwhile, so storage and bus events are
                        // still updated; only the view refresh inside is skipped.
                        handlePropertyDetailsResponse(response.body(), true);
                        mDebugModeService.store("Synchronization Success");
                    } else if (isViewAttached()) {
                        mDebugModeService.store("Synchronization Failure (Bad Response)");
                        getView().synchronizationFailed();
                    }
                }

                @Override
                public void onFailure(Call<PropertyDetailsResponseV12> call, Throwable t) {
                    if (isViewAttached()) {
                        mDebugModeService.store("Synchronization Failure (Connection Error)");
                        getView().synchronizationFailed();
                    }
                }
            });
        }

        // Removing the sticky event stops EventBus from delivering it again on a later
        // registration, which would start a second synchronization.
        getEventBus().removeStickyEvent(event);
    }

    /**
     * Manual refresh. It does nothing, not even a progress indicator, when no view is attached or
     * there is no internet connection. It passes false, so existing notifications are kept.
     */
    public void refreshPropertyDetails() {
        log.info("refreshPropertyDetails");
        if (isViewAttached() && mNetworkService.hasInternetConnection()) {
            getView().showSynchronizationProgress();

            mMySolidServiceApiInterface.getPropertyDetails().enqueue(new Callback<PropertyDetailsResponseV12>() {
                @Override
                public void onResponse(Call<PropertyDetailsResponseV12> call, Response<PropertyDetailsResponseV12> response) {
                    if (response.code() == 200) {
                        handlePropertyDetailsResponse(response.body(), false);
                        mDebugModeService.store("Synchronization Success");
                    } else if (isViewAttached()) {
                        mDebugModeService.store("Synchronization Failure (Bad Response)");
                        getView().synchronizationFailed();
                    }
                }

                @Override
                public void onFailure(Call<PropertyDetailsResponseV12> call, Throwable t) {
                    if (isViewAttached()) {
                        mDebugModeService.store("Synchronization Failure (Connection Error)");
                        getView().synchronizationFailed();
                    }
                }
            });
        }
    }

    /**
     * Shared success path for all three synchronization entry points. Properties are written
     * before PropertyDetailsUpdatedEvent is posted, so listeners read the new data.
     * UpdateAlarmsViewEvent follows the alarm-event cleanup and the optional notification cancel.
     * The final view refresh reads back from the DAO rather than using the response list, so it
     * shows what was actually stored.
     */
    private void handlePropertyDetailsResponse(PropertyDetailsResponseV12 response,
                                               boolean shouldCancelNotifications) {
        List<PropertyDetailsV12> propertyDetailsV12List = response.getPropertyDetails();
        List<PropertyDetailsEntity> propertyDetailsEntities =
                mPropertyDetailsConverter.toPropertyDetailsEntityNew(propertyDetailsV12List);
        mPropertyDetailsDao.updateAllAndDeleteAllInvalid(propertyDetailsEntities);
        getEventBus().post(new PropertyDetailsUpdatedEvent());

        mAlarmEventDao.deleteAllInvalid();

        if (shouldCancelNotifications) {
            mNotificationService.cancelAll();
        }

        getEventBus().post(new UpdateAlarmsViewEvent());

        if (isViewAttached()) {
            List<PropertyDetailsEntity> storedPropertyDetailsEntities = mPropertyDetailsDao.findAll();
            List<PropertyDetailsItem> propertyDetailsItems =
                    mPropertyDetailsConverter.toPropertyDetailsItem(storedPropertyDetailsEntities);
            getView().setPropertyDetails(propertyDetailsItems);

            // Re-selects after the stored list changes, because this sync may have removed the
            // remembered property; doSelectRememberedProperty then falls back to the first stored
            // one.
            doSelectRememberedProperty();

            // Progress is hidden here on the success path; if the view detached mid-sync, none of
            // this view work runs.
            getView().hideSynchronizationProgress();
        }
    }


    /**
     * Entry point for a plain alarm report; without a view nothing happens. With the PIN setting
     * on, the report is sent only after the server answers 200 to checkPin. A 403 shows a
     * rejection, and any other code or a transport failure shows a communication error; in both
     * cases no alarm is sent.
     */
    public void doReportAlarm() {
        if (isViewAttached()) {
            if (!mNetworkService.hasInternetConnection()) {
                getView().showNoInternetConnectionError();
                return;
            }

            boolean isPinEnabled = mSettingsManager.isReportActionPinEnabled();
            if (isPinEnabled) {
                getView().showPinInput(new PinInputListener() {

                    @Override
                    public void onPinEntered(String pin) {
                        mMySolidServiceApiInterface.checkPin(pin).enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                switch (response.code()) {
                                    case 200:
                                        if (ReportAlarmPresenter.this.isViewAttached()) {
                                            ReportAlarmPresenter.this.getView().showPinAccepted();
                                        }
                                        // Runs even if the view detached while the PIN was being
                                        // checked; reportAlarm guards its own view calls, so the
                                        // alarm is still sent.
                                        reportAlarm();
                                        break;
                                    case 403:
                                        if (ReportAlarmPresenter.this.isViewAttached()) {
                                            ReportAlarmPresenter.this.getView().showPinRejected();
                                        }
                                        break;
                                    default:
                                        if (ReportAlarmPresenter.this.isViewAttached()) {
                                            ReportAlarmPresenter.this.getView().showAlarmReportFailureServerCommunicationError();
                                        }
                                        break;
                                }
                            }

                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                if (ReportAlarmPresenter.this.isViewAttached()) {
                                    ReportAlarmPresenter.this.getView().showAlarmReportFailureServerCommunicationError();
                                }
                            }
                        });
                    }

                    // Dismissing the PIN dialog abandons the report without making any request.
                    @Override
                    public void onPinDismissed() {
                        // Do nothing
                    }
                });
            } else {
                reportAlarm();
            }
        }
    }

    /**
     * Shows progress, then builds the request (with location when enabled) and sends it;
     * sendAlarmToServer's callbacks hide the progress again.
     */
    private void reportAlarm() {
        if (isViewAttached()) {
            getView().showAlarmReportProgress();
        }
        sendAlarmToServer(createAlarmRequest());
    }

    private void sendAlarmToServer(AlarmReportRequest alarmRequest) {
        // The selected id is read at send time, and the matching entity is looked up before the
        // request is queued. The success message therefore describes the property the alarm was
        // sent for, even if the selection changes while waiting.
        long selectedPropertyId = mSettingsManager.getSelectedPropertyId();
        PropertyDetailsEntity propertyDetailsEntity = mPropertyDetailsDao.findByPropertyId(selectedPropertyId);
        alarmRequest.setPropertyId(selectedPropertyId);

        mMySolidServiceApiInterface.reportAlarm(alarmRequest).enqueue(new Callback<AlarmReportResponse>() {
            @Override
            public void onResponse(Call<AlarmReportResponse> call, Response<AlarmReportResponse> response) {
                if (isViewAttached()) {
                    mDebugModeService.store("Alarm Report Success");
                    getView().hideAlarmReportProgress();
                    // A non-200 status shows a generic failure. Status 200 shows success with the
                    // property item, but only when the converter yields one for the captured
                    // entity.
                    if (response.code() != 200) {
                        if (isViewAttached()) {
                            getView().showAlarmReportFailure();
                        }
                    } else {
                        mPropertyDetailsConverter.toPropertyDetailsItem(propertyDetailsEntity)
                                .ifPresent(it -> {
                                    if (isViewAttached()) {
                                        getView().showAlarmReportSuccess(it);
                                    }
                                });
                    }
                }
            }

            @Override
            public void onFailure(Call<AlarmReportResponse> call, Throwable t) {
                // Recorded before the attachment check, so the failure is logged even when no view
                // remains to show it.
                mDebugModeService.store("Alarm Report Failure (Connection Error)");
                if (isViewAttached()) {
                    getView().hideAlarmReportProgress();
                    getView().showAlarmReportFailureServerCommunicationError();
                }
            }
        });
    }

    /**
     * Same shape as reportAlarm, but the chosen duration travels with the request and, on success,
     * into AmberStateManager.
     */
    private void reportAmber(Duration amberDuration) {
        if (isViewAttached()) {
            getView().showAlarmReportProgress();
        }
        AmberReportRequest amberReportRequest = createAmberRequest();
        sendAmberToServer(amberDuration, amberReportRequest);
    }

    private void sendAmberToServer(Duration amberDuration, AmberReportRequest amberReportRequest) {
        // The duration is sent as milliseconds; for example, a 15-minute duration becomes 900000.
        amberReportRequest.setDurationMilliseconds(amberDuration.getMillis());
        long selectedPropertyId = mSettingsManager.getSelectedPropertyId();
        amberReportRequest.setPropertyId(selectedPropertyId);

        // Looked up before the call is queued and captured by the callback, as in
        // sendAlarmToServer.
        PropertyDetailsEntity propertyDetailsEntity = mPropertyDetailsDao.findByPropertyId(selectedPropertyId);

        mMySolidServiceApiInterface.reportAmber(amberReportRequest).enqueue(new Callback<AmberReportResponse>() {
            @Override
            public void onResponse(Call<AmberReportResponse> call, Response<AmberReportResponse> response) {
                // Progress is hidden first, then the status decides between failure and success;
                // the debug record is written whether or not a view is attached.
                if (isViewAttached()) {
                    getView().hideAlarmReportProgress();
                }
                if (response.code() != 200) {
                    if (isViewAttached()) {
                        getView().showAlarmReportFailure();
                    }
                    mDebugModeService.store("AMBER Alarm Report Failure");
                } else {
                    mDebugModeService.store("AMBER Alarm Report Success");
                    // On 200 the server's AMBER id is stored together with the locally requested
                    // duration, not a value returned by the server. The AMBER view then opens only
                    // if the captured property converts to an item.
                    AmberReportResponse amberReportResponse = response.body();
                    String amberId = amberReportResponse.getAmberId();
                    mAmberStateManager.saveAmber(amberId, amberDuration);
                    mPropertyDetailsConverter.toPropertyDetailsItem(propertyDetailsEntity)
                            .ifPresent(it -> {
                                if (isViewAttached()) {
                                    getView().showAmberView();
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<AmberReportResponse> call, Throwable t) {
                if (isViewAttached()) {
                    mDebugModeService.store("AMBER Alarm Report Failure");
                    getView().hideAlarmReportProgress();
                    getView().showAlarmReportFailureServerCommunicationError();
                }
            }
        });
    }

    /**
     * Both AMBER actions share doReportAmber and differ only in which configured duration they
     * read from SettingsManager.
     */
    public void doReportPrimaryAmber() {
        Duration primaryAmberDuration = mSettingsManager.getAmberPrimaryDuration();
        doReportAmber(primaryAmberDuration);
    }

    public void doReportSecondaryAmber() {
        Duration secondaryAmberDuration = mSettingsManager.getAmberSecondaryDuration();
        doReportAmber(secondaryAmberDuration);
    }

    /**
     * Follows doReportAlarm step for step: internet check, optional server-side PIN check, then
     * reportAmber. The listener captures the duration read when the action started.
     */
    private void doReportAmber(Duration amberDuration) {
        if (isViewAttached()) {
            if (!mNetworkService.hasInternetConnection()) {
                getView().showNoInternetConnectionError();
                return;
            }

            boolean isPinEnabled = mSettingsManager.isReportActionPinEnabled();
            if (isPinEnabled) {
                getView().showPinInput(new PinInputListener() {

                    @Override
                    public void onPinEntered(String pin) {
                        mMySolidServiceApiInterface.checkPin(pin).enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                switch (response.code()) {
                                    case 200:
                                        if (ReportAlarmPresenter.this.isViewAttached()) {
                                            ReportAlarmPresenter.this.getView().showPinAccepted();
                                        }
                                        // Uses the duration captured at the start, so a settings
                                        // change during the PIN check does not affect this report.
                                        reportAmber(amberDuration);
                                        break;
                                    case 403:
                                        if (ReportAlarmPresenter.this.isViewAttached()) {
                                            ReportAlarmPresenter.this.getView().showPinRejected();
                                        }
                                        break;
                                    default:
                                        if (ReportAlarmPresenter.this.isViewAttached()) {
                                            ReportAlarmPresenter.this.getView().showAlarmReportFailureServerCommunicationError();
                                        }
                                        break;
                                }
                            }

                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                if (ReportAlarmPresenter.this.isViewAttached()) {
                                    ReportAlarmPresenter.this.getView().showAlarmReportFailureServerCommunicationError();
                                }
                            }
                        });
                    }

                    @Override
                    public void onPinDismissed() {
                        // Do nothing
                    }
                });
            } else {
                reportAmber(amberDuration);
            }
        }
    }

    /**
     * Only opens the dialog; the choice comes back through selectProperty.
     */
    public void doSelectProperty() {
        if (isViewAttached()) {
            getView().showSelectPropertyDialog();
        }
    }

    /**
     * Restores which property is shown as selected. With no stored properties it shows the
     * empty-state message. Otherwise it looks up the remembered id, and if that property is gone
     * it falls back to the DAO's first entry and persists that entry's id. For example, if a sync
     * removed remembered id 7 and the first entry is 3, the setting becomes 3 and property 3 is
     * shown.
     */
    public void doSelectRememberedProperty() {
        long propertyCount = mPropertyDetailsDao.count();
        if (propertyCount == 0) {
            if (isViewAttached()) {
                getView().showLackOfPropertiesInformation();
            }
        } else {
            if (isViewAttached()) {
                PropertyDetailsEntity propertyDetailsEntity = mPropertyDetailsDao.findByPropertyId(mSettingsManager.getSelectedPropertyId());
                if (propertyDetailsEntity == null) {
                    PropertyDetailsEntity firstPropertyDetailsEntity = mPropertyDetailsDao.findFirst();
                    if (firstPropertyDetailsEntity != null) {
                        mSettingsManager.setSelectedPropertyId(firstPropertyDetailsEntity.getPropertyId());
                        propertyDetailsEntity = firstPropertyDetailsEntity;
                    }
                }

                // The view is updated only when the converter produces an item for the resolved
                // entity.
                mPropertyDetailsConverter.toPropertyDetailsItem(propertyDetailsEntity)
                        .ifPresent(it -> {
                            if (isViewAttached()) {
                                getView().showSelectedProperty(it);
                                boolean selectPropertyButtonVisible = propertyCount >= 1;
                                getView().setSelectPropertyButtonVisibility(selectPropertyButtonVisible);
                            }
                        });
            }
        }
    }

    /**
     * Persists the chosen id so later reports and doSelectRememberedProperty use it. It then shows
     * the item as passed in rather than re-reading it from the DAO.
     */
    public void selectProperty(PropertyDetailsItem propertyDetailsItem) {
        if (isViewAttached()) {
            long propertyId = propertyDetailsItem.getPropertyId();
            mSettingsManager.setSelectedPropertyId(propertyId);

            if (isViewAttached()) {
                getView().showSelectedProperty(propertyDetailsItem);
                long propertyCount = mPropertyDetailsDao.count();
                boolean selectPropertyButtonVisible = propertyCount >= 1;
                getView().setSelectPropertyButtonVisibility(selectPropertyButtonVisible);
            }
        }
    }

    /**
     * Fills the view from local storage without contacting the server: the property list only when
     * at least one property is stored, and both AMBER durations from settings.
     */
    public void doInitialization() {
        if (mPropertyDetailsDao.count() > 0) {
            if (isViewAttached()) {
                List<PropertyDetailsEntity> propertyDetailsEntities = mPropertyDetailsDao.findAll();
                List<PropertyDetailsItem> propertyDetailsItems = mPropertyDetailsConverter.toPropertyDetailsItem(propertyDetailsEntities);
                getView().setPropertyDetails(propertyDetailsItems);
            }
        }

        if (isViewAttached()) {
            Duration amberPrimaryDuration = mSettingsManager.getAmberPrimaryDuration();
            getView().setPrimaryAmberDuration(amberPrimaryDuration);
        }

        if (isViewAttached()) {
            Duration amberSecondaryDuration = mSettingsManager.getAmberSecondaryDuration();
            getView().setSecondaryAmberDuration(amberSecondaryDuration);
        }
    }

    /**
     * Builds a fresh request on every report; the property id is added later in sendAlarmToServer.
     */
    private AlarmReportRequest createAlarmRequest() {
        AlarmReportRequest alarmRequest = new AlarmReportRequest();
        addLocationToAlarmIfRequired(alarmRequest);
        return alarmRequest;
    }

    /**
     * Passing this to addLocationToAlarmIfRequired compiles because AmberReportRequest is a
     * subtype of AlarmReportRequest, so both report kinds share the type and location logic.
     */
    private AmberReportRequest createAmberRequest() {
        AmberReportRequest amberRequest = new AmberReportRequest();
        addLocationToAlarmIfRequired(amberRequest);
        return amberRequest;
    }

    /**
     * Sets the request type on every path. It is ALARM when location sending is off or no location
     * is available, and POSITIONED_ALERT with latitude and longitude when one is available. The
     * location is read at the moment the request is built.
     */
    private void addLocationToAlarmIfRequired(AlarmReportRequest alarmReportRequest) {
        if (!mLocationManagerFacade.isSendAlarmWithLocation()) {
            alarmReportRequest.setType(AlarmTypeEnum.ALARM);
            return;
        }

        mLocationManagerFacade.getLocation().ifPresentOrElse(
                location -> {
                    // Uses the report DTO's Location type, named in full here; the facade's
                    // location value only supplies latitude and longitude.
                    pl.rennovel.msc.lib.features.core.rest.alarm.Location alarmReportLocation = new pl.rennovel.msc.lib.features.core.rest.alarm.Location();
                    alarmReportLocation.setLat(location.getLatitude());
                    alarmReportLocation.setLon(location.getLongitude());

                    alarmReportRequest.setLocation(alarmReportLocation);
                    alarmReportRequest.setType(AlarmTypeEnum.POSITIONED_ALERT);
                }, () -> {
                    alarmReportRequest.setType(AlarmTypeEnum.ALARM);
                }
        );
    }

    /**
     * Only asks the view to show its actions; no state changes here.
     */
    public void doShowActions() {
        if (isViewAttached()) {
            getView().showActions();
        }
    }

    /**
     * Same synchronization as onSynchronizePropertyDetailsEvent, but it passes false so
     * notifications are kept. The sticky event is removed whether or not a view was attached, so
     * this subscriber handles each posting at most once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRearmingPropertyEvent(RearmingPropertyEvent event) {
        if (isViewAttached()) {
            getView().showSynchronizationProgress();

            mMySolidServiceApiInterface.getPropertyDetails().enqueue(new Callback<PropertyDetailsResponseV12>() {
                @Override
                public void onResponse(Call<PropertyDetailsResponseV12> call, Response<PropertyDetailsResponseV12> response) {
                    if (response.code() == 200) {
                        handlePropertyDetailsResponse(response.body(), false);
                        mDebugModeService.store("Synchronization Success");
                    } else if (isViewAttached()) {
                        mDebugModeService.store("Synchronization Failure (Bad Response)");
                        getView().synchronizationFailed();
                    }
                }

                @Override
                public void onFailure(Call<PropertyDetailsResponseV12> call, Throwable t) {
                    if (isViewAttached()) {
                        mDebugModeService.store("Synchronization Failure (Connection Error)");
                        getView().synchronizationFailed();
                    }
                }
            });
        }

        getEventBus().removeStickyEvent(event);
    }

}
