/*
 * Supplies the app-level bindings: the Application, preferences, settings, debug mode, JSON
 * mapping, HTTP service generation, session, notifications, event bus and device services. Every
 * provider method is @Singleton, so each value is built once per component and then shared. Most
 * implementations take SettingsManager or Application, and both come from this module, so the
 * graph builds those first. The service generator's host is picked once from a stored server
 * language, while the token and email providers read SettingsManager on every call.
 */
package pl.rennovel.msc.android;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.dmstocking.optional.java.util.Optional;

import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.config.Config;
import pl.rennovel.msc.android.config.MultiLangServerEnum;
import pl.rennovel.msc.android.data.dao.SettingsDao;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.debugmode.DebugModeServiceImpl;
import pl.rennovel.msc.android.features.debugmode.DebugModeStorage;
import pl.rennovel.msc.android.features.debugmode.MySolidDebugModeApiInterface;
import pl.rennovel.msc.android.features.debugmode.NoOpDebugModeServiceImpl;
import pl.rennovel.msc.android.features.debugmode.SQLiteDebugModeStorage;
import pl.rennovel.msc.android.features.shared.AmberStateManager;
import pl.rennovel.msc.android.features.shared.AmberStateManagerImpl;
import pl.rennovel.msc.android.features.shared.DeviceDetailsService;
import pl.rennovel.msc.android.features.shared.DeviceDetailsServiceImpl;
import pl.rennovel.msc.android.features.shared.LocationManagerFacade;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.NotificationService;
import pl.rennovel.msc.android.features.shared.NotificationServiceImpl;
import pl.rennovel.msc.android.features.shared.ServiceGenerator;
import pl.rennovel.msc.android.features.shared.ServiceGeneratorImpl;
import pl.rennovel.msc.android.features.shared.keyboard.KeyboardService;
import pl.rennovel.msc.android.features.shared.keyboard.KeyboardServiceImpl;
import pl.rennovel.msc.android.features.shared.multiLang.MultiLanguageService;
import pl.rennovel.msc.android.features.shared.multiLang.MultiLanguageServiceImpl;
import pl.rennovel.msc.android.features.shared.network.NetworkServiceImpl;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.features.shared.settings.SettingsManagerImpl;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.features.shared.user.SessionServiceImpl;
import pl.rennovel.msc.lib.features.core.multiLang.dto.MultiLangServerListDto;
import pl.rennovel.msc.lib.features.core.shared.ConfiguredObjectMapper;

@dagger.Module
public class MySolidAppModule {
    public static final String TAG = "MySolidAppModule";

    public static final String SHARED_PREFERENCES_NAME = "MySolidAppModulePreferences";

    /**
     * The Application passed in by MySolidApp; every binding here that needs a Context derives
     * from it.
     */
    private Application mApplication;

    public MySolidAppModule(Application application) {
        this.mApplication = application;
    }

    @Provides
    @Singleton
    public Application providesApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    public SharedPreferences providesSharedPreferences(Application application) {
        // Reads the application's default preferences file; SettingsManager and AmberStateManager
        // receive this same instance through the graph.
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Provides
    @Singleton
    public SettingsManager providesSettingsManager(SharedPreferences sharedPreferences, SettingsDao settingsDao) {
        // Settings come from two stores: the preferences above and the SettingsDao supplied by
        // another module.
        return new SettingsManagerImpl(sharedPreferences, settingsDao);
    }

    @Provides
    @Singleton
    public DebugModeStorage providesDebugModeStorage() {
        return new SQLiteDebugModeStorage();
    }

    @Provides
    @Singleton
    public DebugModeService providesDebugModeService(MySolidDebugModeApiInterface mySolidDebugModeApiInterface,
                                               DebugModeStorage debugModeStorage,
                                               SettingsManager settingsManager,
                                               DeviceDetailsService deviceDetailsService) {
        // The BuildConfig flag is fixed at build time. When it is false, the graph still builds
        // the four parameters before this call, but the no-op implementation ignores them.
        if (BuildConfig.DEBUG_MODE_ENABLED) {
            return new DebugModeServiceImpl(mySolidDebugModeApiInterface, debugModeStorage, settingsManager, deviceDetailsService);
        }

        return new NoOpDebugModeServiceImpl();
    }

    @Provides
    @Singleton
    public ObjectMapper providesObjectMapper() {
        // Returns the shared instance held by ConfiguredObjectMapper, so changing its
        // configuration affects every user of that instance, inside and outside the graph.
        return ConfiguredObjectMapper.getInstance();
    }

    @Provides
    @Singleton
    public ServiceGenerator.TokenProvider providesTokenProvider(final SettingsManager settingsManager) {
        // The lambda reads SettingsManager at each call instead of capturing a value, so a token
        // saved after sign-in is seen without rebuilding; a null token becomes an empty Optional.
        return () -> Optional.ofNullable(settingsManager.getToken());
    }

    @Provides
    @Singleton
    public ServiceGenerator.EmailProvider providesEmailProvider(final SettingsManager settingsManager) {
        // Same pattern as the token provider: the email is read on demand and a null value becomes
        // an empty Optional.
        return () -> Optional.ofNullable(settingsManager.getEmail());
    }

    @Provides
    @Singleton
    public ServiceGenerator providesServiceGenerator(ObjectMapper objectMapper) {
        // Calls the provider method directly instead of taking SharedPreferences as a parameter,
        // so it reads the same default preferences file.
        SharedPreferences sp = providesSharedPreferences(mApplication);
       // Compares the stored "server_lang" value with each known language and uses the host of the
       // first match. If the key is absent, getString returns null, no equals call succeeds, and
       // the loop falls through to Config.Server.HOST.
       for(String s : MultiLangServerEnum.getLanguages()){
           if(s.equals(sp.getString("server_lang", null))){
            return new ServiceGeneratorImpl(MultiLangServerEnum.getHostByLang(s) , objectMapper, mApplication);
           }
        }
        // Because this binding is a singleton, the host stays fixed for the component; a later
        // change to "server_lang" takes effect only once MySolidApp.generateComponent builds a new
        // component.
        return new ServiceGeneratorImpl(Config.Server.HOST, objectMapper, mApplication) ;
    }

    @Provides
    @Singleton
    public SessionService providesSessionService(SettingsManager settingsManager,
                                           NotificationService notificationService,
                                           MySolidServiceApiInterface mySolidServiceApiInterface) {
        return new SessionServiceImpl(settingsManager, notificationService, mySolidServiceApiInterface);
    }

    @Provides
    @Singleton
    public NotificationService providesNotificationService(Application application) {
        return new NotificationServiceImpl(application);
    }

    @Provides
    @Singleton
    public EventBus providesEventBus() {
        // Returns the library's process-wide default bus, so code that calls EventBus.getDefault()
        // directly uses the same bus as injected code.
        return EventBus.getDefault();
    }

    @Provides
    @Singleton
    public NetworkService providesNetworkService(Application application, DebugModeService debugModeService) {
        // Network and intent-starting services both take DebugModeService, whose implementation
        // depends on the build flag above.
        return new NetworkServiceImpl(application, debugModeService);
    }

    @Provides
    @Singleton
    public AmberStateManager providesAmberStateManager(SharedPreferences sharedPreferences) {
        return new AmberStateManagerImpl(sharedPreferences);
    }

    @Provides
    @Singleton
    public IntentStarter providesIntentStarter(Application application, DebugModeService debugModeService) {
        return new IntentStarterImpl(application, debugModeService);
    }

    @Provides
    @Singleton
    public DeviceDetailsService providesDeviceDetailsService(Application application) {
        return new DeviceDetailsServiceImpl(application);
    }

    @Provides
    @Singleton
    public LocationManagerFacade providesLocationService(Application application, SettingsManager settingsManager) {
        return new LocationManagerFacade(application, settingsManager);
    }

    @Provides
    @Singleton
    public KeyboardService providesKeyboardService(Application application) {
        return new KeyboardServiceImpl(application);
    }

    @Provides
    @Singleton
    public MultiLanguageService providesMultiLanguageService(Application application) {
        // The service receives a new MultiLangServerListDto from its no-argument constructor, not
        // one taken from the graph.
        return new MultiLanguageServiceImpl(application, new MultiLangServerListDto());
    }

}
