/*
 * Presenter for the update-required screen: it passes the version codes from the intent to the
 * attached view and opens the application's store listing. The store is tried first through the
 * market: URI. That attempt fails with ActivityNotFoundException when no app handles it, and the
 * presenter then falls back to the web store page for the same package name. Both intents are
 * started from the application context, so they carry FLAG_ACTIVITY_NEW_TASK.
 */
package pl.rennovel.msc.android.features.update;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.features.shared.MySolidEventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.user.SessionService;

public class UpdateRequiredPresenter extends MySolidEventAwareBasePresenter<UpdateRequiredView> {

    private static final Logger log = LoggerFactory.getLogger(UpdateRequiredPresenter.class);

    private static final String MARKET_DETAILS_URI = "market://details?id=";
    private static final String STORE_PAGE_URL = "https://play.google.com/store/apps/details?id=";

    private final Application mApplication;

    @Inject
    public UpdateRequiredPresenter(EventBus eventBus, IntentStarter intentStarter,
                                   SessionService sessionService, Application application) {
        super(eventBus, intentStarter, sessionService);
        mApplication = application;
    }

    public void onVersionsReceived(int currentVersionCode, int requiredVersionCode) {
        // Codes that arrive while no view is attached are dropped, not kept for later.
        if (isViewAttached()) {
            getView().showVersions(currentVersionCode, requiredVersionCode);
        }
    }

    /**
     * Opens the application's page in the store app, or in the browser when there is no store app.
     */
    public void doOpenStore() {
        String packageName = mApplication.getPackageName();
        try {
            mApplication.startActivity(storeIntent(Uri.parse(MARKET_DETAILS_URI + packageName)));
        } catch (ActivityNotFoundException e) {
            log.info("No store application, opening the store page in the browser");
            // This second start is not wrapped in a catch, so if it also finds no handler the
            // exception reaches the caller.
            mApplication.startActivity(storeIntent(Uri.parse(STORE_PAGE_URL + packageName)));
        }
    }

    private Intent storeIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a non-activity context requires a new task; the platform
        // rejects the start without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
