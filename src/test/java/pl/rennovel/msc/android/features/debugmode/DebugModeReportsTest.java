package pl.rennovel.msc.android.features.debugmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pl.rennovel.msc.android.DaggerMySolidAppComponent;
import pl.rennovel.msc.android.AppTestCase;
import pl.rennovel.msc.android.MySolidApiModule;
import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.MySolidAppComponent;
import pl.rennovel.msc.android.MySolidAppModule;
import pl.rennovel.msc.android.data.DataModule;
import pl.rennovel.msc.android.data.entity.DebugModeInfoEntity;
import pl.rennovel.msc.android.features.shared.DeviceDetailsService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.mapping.MappingModule;
import pl.rennovel.msc.lib.features.core.rest.debugmode.DebugModeInfoItem;

import server.MySolidStubServer;

/**
 * The debug-mode reports of a build with BuildConfig.DEBUG_MODE_ENABLED (mysolid.debugMode=true). The
 * build's default is false, so the component is built as MySolidApp builds it, with the module answering as it
 * does when the flag is on; the report is the one the launcher's presenter makes when a session has expired.
 */
public class DebugModeReportsTest extends AppTestCase {

    @Test
    public void aReportReachesTheServer() {
        // Calls the presenter directly instead of expiring a real session.
        debugModeComponent().serverPresenter().onSessionExpiredAction();

        waitUntil("the report on the server", () -> reported("Session Expired") != null);
        // The report carries the device's OS release.
        assertEquals(android.os.Build.VERSION.RELEASE, reported("Session Expired").getDeviceOsVersion());
    }

    @Test
    public void aReportThatCannotBeSentIsKeptAndResentByTheNextStartWhenTheServerAnswers() {
        // With the server down the send fails, and the report is stored on the device instead.
        MySolidStubServer.stop();
        try {
            debugModeComponent().serverPresenter().onSessionExpiredAction();
            waitUntil("the report kept", () -> DebugModeInfoEntity.count(DebugModeInfoEntity.class) == 1);
        } finally {
            // Restarted in finally, so a failed wait does not leave the server down for later
            // tests.
            MySolidStubServer.start();
        }
        // Nothing reached the server while it was stopped.
        assertTrue(MySolidStubServer.debugReports().isEmpty());

        debugModeComponent();   // the app's next start: its debug-mode service sends what waits
        waitUntil("the kept report resent", () -> reported("Session Expired") != null
                && DebugModeInfoEntity.count(DebugModeInfoEntity.class) == 0);
        // Status code 0 records that the original call had no connection.
        assertEquals(0, reported("Session Expired").getSimpleHttpResponse().getStatusCode());
    }

    private static DebugModeInfoItem reported(String description) {
        // The first report with that description, or null while none has arrived.
        for (DebugModeInfoItem report : MySolidStubServer.debugReports()) {
            if (description.equals(report.getDescription())) {
                return report;
            }
        }
        return null;
    }

    /**
     * MySolidApp's component (as MySolidApp.generateComponent builds it) whose debug-mode service is the one
     * MySolidAppModule.providesDebugModeService gives when BuildConfig.DEBUG_MODE_ENABLED is true.
     */
    private static MySolidAppComponent debugModeComponent() {
        MySolidAppComponent component = DaggerMySolidAppComponent.builder()
                .mySolidAppModule(new MySolidAppModule((MySolidApp) RuntimeEnvironment.getApplication()) {
                    @Override
                    public DebugModeService providesDebugModeService(MySolidDebugModeApiInterface api,
                            DebugModeStorage storage, SettingsManager settings, DeviceDetailsService device) {
                        // Always the real service, whatever BuildConfig.DEBUG_MODE_ENABLED says.
                        return new DebugModeServiceImpl(api, storage, settings, device);
                    }
                })
                .mySolidApiModule(new MySolidApiModule())
                .dataModule(new DataModule())
                .mappingModule(new MappingModule())
                .build();
        component.serverPresenter();   // makes the component's debug-mode service, as the launcher does
        return component;
    }
}
