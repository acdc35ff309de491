/*
 * Sends debug reports to the server and keeps the ones that fail for later. store(CharSequence,
 * boolean) builds a DebugModeInfoItem from the text, the settings and the current time, then
 * passes it to store(item, callback). That method stamps the device details and posts the item
 * asynchronously through Retrofit. Fresh reports that fail go into DebugModeStorage. A
 * single-thread scheduler runs storePending every 30 minutes: it reloads the stored entities,
 * resends each one, and deletes an entity once the server accepts it.
 */
package pl.rennovel.msc.android.features.debugmode;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.data.entity.DebugModeInfoEntity;
import pl.rennovel.msc.android.features.debugmode.converter.DebugModeInfoConverterImpl;
import pl.rennovel.msc.android.features.shared.DeviceDetailsService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.mapping.converter.ConverterException;
import pl.rennovel.msc.android.utility.StackTraceUtils;
import pl.rennovel.msc.lib.features.core.rest.debugmode.DebugModeInfoItem;
import pl.rennovel.msc.lib.features.core.rest.debugmode.SimpleHttpResponse;

import retrofit2.Call;
import retrofit2.Response;

public class DebugModeServiceImpl implements DebugModeService {
    /**
     * Written as the response body of the status-0 response recorded when a call fails without any
     * server response.
     */
    private static final String NO_INTERNET_CONNECTION = "NO INTERNET CONNECTION";
    private static final Logger log = LoggerFactory.getLogger(DebugModeServiceImpl.class);

    /**
     * A single background thread, so scheduled resend passes run one after another and never
     * overlap.
     */
    private final ScheduledExecutorService mExecutorService = Executors.newSingleThreadScheduledExecutor();
    private final MySolidDebugModeApiInterface mDebugModeApiInterface;
    private final SettingsManager mSettingsManager;

    private final String mDeviceName;
    private final String mDeviceOsVersion;

    /**
     * Receives items whose first send failed, through enqueue.
     */
    private DebugModeStorage mQueue;

    public DebugModeServiceImpl(MySolidDebugModeApiInterface debugModeApiInterface,
                                DebugModeStorage queue,
                                SettingsManager settingsManager,
                                DeviceDetailsService deviceDetailsService) {
        mDebugModeApiInterface = debugModeApiInterface;
        mQueue = queue;
        mSettingsManager = settingsManager;

        // Read once here and stamped onto every outgoing item by prepareDebugModeInfoItem,
        // including items reloaded from storage.
        mDeviceName = deviceDetailsService.getCurrentDeviceName();
        mDeviceOsVersion = deviceDetailsService.getCurrentDeviceOsVersion();

        // The initial delay is zero, so the first resend pass runs at once on the executor thread
        // while the object is still being constructed.
        scheduleStoringService();
    }

    @Override
    public void store(CharSequence debugInfo) {
        // The default keeps the stack trace.
        store(debugInfo, false);
    }

    @Override
    public void store(CharSequence debugInfo, boolean hideStackTrace) {
        DebugModeInfoItem debugModeInfoItem = new DebugModeInfoItem();
        // String.valueOf turns a null CharSequence into the text "null" instead of throwing.
        debugModeInfoItem.setDescription(String.valueOf(debugInfo));
        debugModeInfoItem.setDeviceId(mSettingsManager.getDeviceId());
        if (!hideStackTrace) {
            debugModeInfoItem.setStackTrace(StackTraceUtils.getStackTrace(1));
        }
        debugModeInfoItem.setEmail(mSettingsManager.getEmail());
        debugModeInfoItem.setDateTime(new DateTime());
        // A failed fresh report is persisted through enqueue; a successful one needs no further
        // action.
        store(debugModeInfoItem, new Callback() {
            @Override
            public void onSuccess() { }

            @Override
            public void onFailure(DebugModeInfoItem debugModeInfoItem) {
                enqueue(debugModeInfoItem);
            }
        });
    }

    private void prepareDebugModeInfoItem(DebugModeInfoItem debugModeInfoItem) {
        debugModeInfoItem.setDeviceName(mDeviceName);
        debugModeInfoItem.setDeviceOsVersion(mDeviceOsVersion);
    }

    /**
     * Retrofit's enqueue makes this return before the outcome is known. The callback may be null,
     * in which case success is only logged and failure only annotates the item.
     */
    protected void store(final DebugModeInfoItem debugModeInfoItem, final Callback callback) {
        prepareDebugModeInfoItem(debugModeInfoItem);
        Call<Void> call = mDebugModeApiInterface.storeDebugModeInfo(debugModeInfoItem);
        call.enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Any 2xx status counts as success: 201 calls onSuccess, while 404 or 500 takes
                // the else branch.
                if (response.code() >= 200 && response.code() < 300) {
                    log.debug("Debug Mode information sent to server successfully.");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    // The item is annotated with the status and error body before failure is
                    // reported, so a stored copy records why the send failed.
                    ResponseBody errorBody = response.errorBody();
                    SimpleHttpResponse simpleHttpResponse = new SimpleHttpResponse();
                    simpleHttpResponse.setStatusCode(response.code());
                    try {
                        // If reading the body throws IOException, the body stays unset and the
                        // failure is still reported.
                        simpleHttpResponse.setResponseBody(errorBody.string());
                    } catch (IOException e) {
                    }
                    debugModeInfoItem.setSimpleHttpResponse(simpleHttpResponse);
                    if (callback != null) {
                        callback.onFailure(debugModeInfoItem);
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                SimpleHttpResponse simpleHttpResponse = new SimpleHttpResponse();
                simpleHttpResponse.setStatusCode(0);
                simpleHttpResponse.setResponseBody(NO_INTERNET_CONNECTION);
                debugModeInfoItem.setSimpleHttpResponse(simpleHttpResponse);
                if (callback != null) {
                    callback.onFailure(debugModeInfoItem);
                }
            }
        });
    }

    /**
     * Saves the item for the scheduled resend pass in storePending.
     */
    private void enqueue(DebugModeInfoItem debugModeInfoItem) {
        mQueue.store(debugModeInfoItem);
        log.debug("Enqueued Debug Mode Information in DebugModeStorage...");
    }

    private void storePending() {
        log.debug("Storing of pending Debug Mode info...");
        // Reads every stored entity of this type directly, not through mQueue.
        List<DebugModeInfoEntity> pending = DebugModeInfoEntity.listAll(DebugModeInfoEntity.class);
        if (!pending.isEmpty()) {
            log.debug("{} pending Debug Mode info items found", pending.size());
            DebugModeInfoConverterImpl converter = new DebugModeInfoConverterImpl();
            // Each entity is sent independently. One that fails to convert is logged and skipped,
            // and it stays in storage.
            for (final DebugModeInfoEntity debugModeInfoEntity : pending) {
                try {
                    DebugModeInfoItem debugModeInfoItem = converter.toDebugModeInfoItem(debugModeInfoEntity);
                    store(debugModeInfoItem, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The stored row is deleted only after the server accepts it, so a
                            // failed send leaves the entity for the next pass.
                            debugModeInfoEntity.delete();
                            log.debug("Pending Debug Mode info stored successfully.");
                        }

                        @Override
                        public void onFailure(DebugModeInfoItem debugModeInfoItem) {
                            // The entity is not deleted here, so it remains stored and the next
                            // pass sends it again.
                            log.debug("Pending Debug Mode info storing failed! Entity has been queued for resend.");
                        }
                    });
                } catch (ConverterException e) {
                    log.debug("Converter exception: {}", e.getMessage());
                }
            }
        }
    }

    private void scheduleStoringService() {
        mExecutorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                storePending();
            }
        }, 0, 30*60, TimeUnit.SECONDS);
    }

    /**
     * Outcome hook for store(item, callback); onFailure receives the same item, now carrying its
     * SimpleHttpResponse.
     */
    interface Callback {
        void onSuccess();
        void onFailure(DebugModeInfoItem debugModeInfoItem);
    }
}
