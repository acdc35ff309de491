/*
 * Builds MultiLangServerPresenter instances for dependency injection from four providers, one per
 * constructor argument. get asks each provider for its value in constructor order and passes them
 * to newInstance. create wraps the providers in a factory. newInstance calls the constructor
 * directly. Whether dependencies are shared between presenters depends on what each provider
 * returns, not on this class.
 */
package pl.rennovel.msc.android.features.multiLangServer;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.multiLang.MultiLanguageService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.features.shared.user.SessionService;

public final class MultiLangServerPresenter_Factory implements Factory<MultiLangServerPresenter> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<MultiLanguageService> multiLanguageServiceProvider;

  private final Provider<DebugModeService> debugModeServiceProvider;

  public MultiLangServerPresenter_Factory(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<MultiLanguageService> multiLanguageServiceProvider,
      Provider<DebugModeService> debugModeServiceProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.multiLanguageServiceProvider = multiLanguageServiceProvider;
    this.debugModeServiceProvider = debugModeServiceProvider;
  }

  /**
   * Every call builds a new presenter. Each provider is queried again, so scoped providers hand
   * back the same dependency and unscoped ones a new one.
   */
  @Override
  public MultiLangServerPresenter get() {
    return newInstance(
        settingsManagerProvider.get(),
        sessionServiceProvider.get(),
        multiLanguageServiceProvider.get(),
        debugModeServiceProvider.get());
  }

  /**
   * Only stores the providers; no dependency is requested until get is called.
   */
  public static MultiLangServerPresenter_Factory create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<MultiLanguageService> multiLanguageServiceProvider,
      Provider<DebugModeService> debugModeServiceProvider) {
    return new MultiLangServerPresenter_Factory(
        settingsManagerProvider,
        sessionServiceProvider,
        multiLanguageServiceProvider,
        debugModeServiceProvider);
  }

  /**
   * Takes ready dependencies and skips the providers, passing them in the order the constructor
   * declares.
   */
  public static MultiLangServerPresenter newInstance(
      SettingsManager settingsManager,
      SessionService sessionService,
      MultiLanguageService multiLanguageService,
      DebugModeService debugModeService) {
    return new MultiLangServerPresenter(
        settingsManager, sessionService, multiLanguageService, debugModeService);
  }
}
