/*
 * Presenter base that subscribes itself to an EventBus while a view is attached and unsubscribes
 * on detach. Subclasses' subscriber methods therefore receive events only between attachView and
 * detachView.
 */
package pl.rennovel.msc.android.features.shared;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EventAwareBasePresenter<V extends MvpView> extends MvpBasePresenter<V> {

    private final static Logger log = LoggerFactory.getLogger(EventAwareBasePresenter.class);

    private EventBus mEventBus;

    public EventAwareBasePresenter(EventBus eventBus) {
        mEventBus = eventBus;
    }

    public EventBus getEventBus() {
        return mEventBus;
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        try {
            // EventBus throws here when the class declares no @Subscribe methods; that case is
            // only logged, and the presenter keeps working without events.
            mEventBus.register(this);
        } catch (EventBusException exception) {
            log.warn("EventBus has not been registered. You should consider using MvpBasePresenter instead of EventAwareBasePresenter.");
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Guarded because registration may have failed in attachView. Unsubscribing before
        // super.detachView stops events from arriving while the view is being detached.
        if (mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }

        super.detachView(retainInstance);
    }

}
