/*
 * Builds PinSettingsPresenter for Dagger from six providers, one per constructor argument. get()
 * asks every provider for a value and calls the constructor through newInstance, so each call to
 * get() creates a new presenter. create only wraps the given providers in a new factory, and
 * newInstance only forwards its arguments.
 */
package pl.rennovel.msc.android.features.main.pinSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.PinCodeService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;

/**
 * Each field holds one provider, matched to one constructor parameter of the presenter.
 */
public final class PinSettingsPresenter_Factory implements Factory<PinSettingsPresenter> {
	private final Provider<EventBus> eventBusProvider;

	private final Provider<SettingsManager> mSettingsManagerProvider;

	private final Provider<NetworkService> mNetworkServiceProvider;

	private final Provider<MySolidServiceApiInterface> mMySolidServiceApiInterfaceProvider;

	private final Provider<DebugModeService> mDebugModeServiceProvider;

	private final Provider<PinCodeService> mPinCodeServiceProvider;

	/**
	 * Only stores the providers; nothing is resolved until get() runs.
	 */
	public PinSettingsPresenter_Factory(Provider<EventBus> eventBusProvider,
	                                    Provider<SettingsManager> mSettingsManagerProvider,
	                                    Provider<NetworkService> mNetworkServiceProvider,
	                                    Provider<MySolidServiceApiInterface> mMySolidServiceApiInterfaceProvider,
	                                    Provider<DebugModeService> mDebugModeServiceProvider,
	                                    Provider<PinCodeService> mPinCodeServiceProvider) {
		this.eventBusProvider = eventBusProvider;
		this.mSettingsManagerProvider = mSettingsManagerProvider;
		this.mNetworkServiceProvider = mNetworkServiceProvider;
		this.mMySolidServiceApiInterfaceProvider = mMySolidServiceApiInterfaceProvider;
		this.mDebugModeServiceProvider = mDebugModeServiceProvider;
		this.mPinCodeServiceProvider = mPinCodeServiceProvider;
	}

	@Override
	public PinSettingsPresenter get() {
		// Provider values are fetched here on each call, not when the factory is built, so every
		// presenter gets whatever the providers return at that moment.
		return newInstance(eventBusProvider.get(), mSettingsManagerProvider.get(), mNetworkServiceProvider.get(), mMySolidServiceApiInterfaceProvider.get(), mDebugModeServiceProvider.get(), mPinCodeServiceProvider.get());
	}

	public static PinSettingsPresenter_Factory create(Provider<EventBus> eventBusProvider,
	                                                  Provider<SettingsManager> mSettingsManagerProvider,
	                                                  Provider<NetworkService> mNetworkServiceProvider,
	                                                  Provider<MySolidServiceApiInterface> mMySolidServiceApiInterfaceProvider,
	                                                  Provider<DebugModeService> mDebugModeServiceProvider,
	                                                  Provider<PinCodeService> mPinCodeServiceProvider) {
		return new PinSettingsPresenter_Factory(eventBusProvider, mSettingsManagerProvider, mNetworkServiceProvider, mMySolidServiceApiInterfaceProvider, mDebugModeServiceProvider, mPinCodeServiceProvider);
	}

	public static PinSettingsPresenter newInstance(EventBus eventBus,
	                                               SettingsManager mSettingsManager,
	                                               NetworkService mNetworkService,
	                                               MySolidServiceApiInterface mMySolidServiceApiInterface,
	                                               DebugModeService mDebugModeService,
	                                               PinCodeService mPinCodeService) {
		return new PinSettingsPresenter(eventBus, mSettingsManager, mNetworkService, mMySolidServiceApiInterface, mDebugModeService, mPinCodeService);
	}
}
