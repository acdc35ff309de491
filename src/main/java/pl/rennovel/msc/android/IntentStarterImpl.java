/*
 * Carries out both IntentStarter jumps in the same order: log the event, record it with the
 * DebugModeService, then start the target activity from the Application context. The Application
 * is not an Activity, so every intent needs FLAG_ACTIVITY_NEW_TASK. FLAG_ACTIVITY_CLEAR_TASK also
 * clears the existing task, so Back cannot return to screens of the expired session or of the
 * outdated version.
 */
package pl.rennovel.msc.android;

import android.app.Application;
import android.content.Intent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.multiLangServer.MultiLangServerActivity;
import pl.rennovel.msc.android.features.update.UpdateRequiredActivity;

/**
 * Starts activities from the application context (so each intent starts a new task).
 */
public class IntentStarterImpl implements IntentStarter {
    private static final Logger log = LoggerFactory.getLogger(IntentStarterImpl.class);

    private final Application mApplication;
    private final DebugModeService mDebugModeService;

    public IntentStarterImpl(Application application, DebugModeService debugModeService) {
        mApplication = application;
        mDebugModeService = debugModeService;
    }

    @Override
    public void showSignInDueToSessionExpired() {
        log.info("Session expired, showing sign in");
        // The debug record is written before the activity starts, so it is kept even if
        // startActivity throws.
        mDebugModeService.store("Showing Sign In (Session Expired)");

        Intent intent = new Intent(mApplication, MultiLangServerActivity.class);
        // The action marks this start as a session expiry, which the sign-in screen needs in order
        // to show the expiry message.
        intent.setAction(MultiLangServerActivity.ACTION_SESSION_EXPIRED);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mApplication.startActivity(intent);
    }

    @Override
    public void showApplicationUpdateRequired(int currentVersionCode, int requiredVersionCode) {
        log.info("Update required: current version code {}, required {}", currentVersionCode, requiredVersionCode);
        mDebugModeService.store("Showing Update Required (current: " + currentVersionCode
                + ", required: " + requiredVersionCode + ")");

        Intent intent = new Intent(mApplication, UpdateRequiredActivity.class);
        // Both codes go in as int extras under UpdateRequiredActivity's own key constants, so
        // sender and receiver use the same names.
        intent.putExtra(UpdateRequiredActivity.EXTRA_CURRENT_VERSION_CODE, currentVersionCode);
        intent.putExtra(UpdateRequiredActivity.EXTRA_REQUIRED_VERSION_CODE, requiredVersionCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mApplication.startActivity(intent);
    }
}
