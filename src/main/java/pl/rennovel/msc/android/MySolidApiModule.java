package pl.rennovel.msc.android;

import android.app.Application;

import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.features.debugmode.MySolidDebugModeApiInterface;
import pl.rennovel.msc.android.features.shared.MySolidApiInterface;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.PinCodeService;
import pl.rennovel.msc.android.features.shared.PinCodeServiceImpl;
import pl.rennovel.msc.android.features.shared.ServiceGenerator;
import pl.rennovel.msc.android.features.shared.event.SessionExpiredEvent;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;

/**
 * Provides the REST interfaces of the MySolid server, all made by the {@link ServiceGenerator}
 * (whose host is the chosen server's, see {@link MySolidAppModule#providesServiceGenerator}).
 */
@dagger.Module
public class MySolidApiModule {
    public static final String TAG = "MySolidApiModule";

    /**
     * Interface used before signing in (sign in, register, reset password) and for changing the
     * password: no token, the user's email only.
     */
    @Provides
    @Singleton
    public MySolidApiInterface providesMySolidApiInterface(ServiceGenerator serviceGenerator,
                                                           ServiceGenerator.EmailProvider emailProvider) {
        // No token provider and no expiry listener. A 401 here, such as a wrong password at sign
        // in, is never reported as an expired session.
        return serviceGenerator.createService(MySolidApiInterface.class, emailProvider);
    }

    /**
     * Interface of the signed-in user (alarms, properties, relays, ...): sends the stored token,
     * and an answer 401 to a call made with a token means that the session has expired.
     * The application is the one the ServiceGenerator already holds (for the device id header).
     */
    @Provides
    @Singleton
    public MySolidServiceApiInterface providesMySolidAlarmApiInterface(ServiceGenerator serviceGenerator,
                                                                       ServiceGenerator.TokenProvider tokenProvider,
                                                                       ServiceGenerator.EmailProvider emailProvider,
                                                                       EventBus eventBus,
                                                                       Application application) {
        // Each interface gets its own listener instance, but both post the same event.
        return serviceGenerator.createService(MySolidServiceApiInterface.class, tokenProvider,
                new SessionExpiredListener(tokenProvider, eventBus), emailProvider);
    }

    /**
     * Interface of the Debug Mode reports.
     */
    @Provides
    @Singleton
    public MySolidDebugModeApiInterface providesMySolidDebugModeApiInterface(ServiceGenerator serviceGenerator,
                                                                             ServiceGenerator.TokenProvider tokenProvider,
                                                                             ServiceGenerator.EmailProvider emailProvider,
                                                                             EventBus eventBus) {
        // Reports share the token and the session-expired handling of the user interface.
        return serviceGenerator.createService(MySolidDebugModeApiInterface.class, tokenProvider,
                new SessionExpiredListener(tokenProvider, eventBus), emailProvider);
    }

    @Provides
    @Singleton
    public PinCodeService providesPinCodeService(MySolidServiceApiInterface mySolidServiceApiInterface,
                                                 SettingsManager settingsManager) {
        // Uses the singleton signed-in interface, so PIN calls share its token and its
        // session-expired handling.
        return new PinCodeServiceImpl(mySolidServiceApiInterface, settingsManager);
    }

    /**
     * Posts a sticky {@link SessionExpiredEvent} (handled by every
     * {@link pl.rennovel.msc.android.features.shared.MySolidEventAwareBasePresenter}) when the server
     * refuses the token of a signed-in user. Without a stored token (signed out) there is no session to expire.
     */
    private static final class SessionExpiredListener implements ServiceGenerator.OnTokenExpiredListener {
        private final ServiceGenerator.TokenProvider mTokenProvider;
        private final EventBus mEventBus;

        SessionExpiredListener(ServiceGenerator.TokenProvider tokenProvider, EventBus eventBus) {
            mTokenProvider = tokenProvider;
            mEventBus = eventBus;
        }

        @Override
        public void onTokenExpired() {
            // The token is read when the answer arrives, not when the listener is made. A call
            // that fails after sign-out therefore posts nothing.
            if (mTokenProvider.provideToken().isPresent()) {
                // Sticky, so a presenter that registers after the post, for example one whose
                // screen is being recreated, still receives the event. EventBus keeps only the
                // latest sticky event of each class, so repeated 401s do not pile up.
                mEventBus.postSticky(new SessionExpiredEvent());
            }
        }
    }
}
