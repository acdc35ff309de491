/*
 * Presenter base that reacts to two app-wide sticky events, session expiry and required update, on
 * the main thread. Because EventAwareBasePresenter registers on attach, a sticky event posted
 * while no screen was attached reaches the next presenter that attaches. Only presenters whose
 * view is a CloseableMvpView act on an event, by opening the relevant screen and closing their own
 * view.
 */
package pl.rennovel.msc.android.features.shared;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.features.shared.event.ApplicationUpdateRequiredEvent;
import pl.rennovel.msc.android.features.shared.event.SessionExpiredEvent;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.utility.VersionUtils;

public abstract class MySolidEventAwareBasePresenter<V extends MvpView> extends EventAwareBasePresenter<V> {

    private final IntentStarter mIntentStarter;
    private final SessionService mSessionService;

    public MySolidEventAwareBasePresenter(EventBus eventBus, IntentStarter intentStarter,
            SessionService sessionService) {
        super(eventBus);
        mIntentStarter = intentStarter;
        mSessionService = sessionService;
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onStickySessionExpiredEvent(SessionExpiredEvent event) {
        // A view that cannot close gets no navigation, yet the sticky events are still removed
        // below.
        if (getView() instanceof CloseableMvpView) {
            mIntentStarter.showSignInDueToSessionExpired();
            // The sign-in screen is started first, then the stored session is cleared, then this
            // view is closed.
            mSessionService.clearSession();
            ((CloseableMvpView) getView()).close();
        }
        // Removes every sticky event, not only this one, so a pending update-required event is
        // dropped too.
        getEventBus().removeAllStickyEvents();
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onStickyApplicationUpdateRequiredEvent(ApplicationUpdateRequiredEvent event) {
        if (getView() instanceof CloseableMvpView) {
            int requiredVersionCode = event.getVersionCode();

            mIntentStarter.showApplicationUpdateRequired(VersionUtils.CURRENT_VERSION_CODE, requiredVersionCode);
            ((CloseableMvpView) getView()).close();
        }
        // Only this event type is removed, so other sticky events stay pending for the next
        // subscriber.
        getEventBus().removeStickyEvent(ApplicationUpdateRequiredEvent.class);
    }

}
