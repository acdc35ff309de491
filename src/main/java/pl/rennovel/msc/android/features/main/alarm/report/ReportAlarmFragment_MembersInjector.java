/*
 * Fills the injected SettingsManager field of a ReportAlarmFragment for Dagger. create wraps a
 * provider, and each injectMembers call asks that provider for an instance and writes it straight
 * into the fragment's protected field.
 */
package pl.rennovel.msc.android.features.main.alarm.report;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.shared.settings.SettingsManager;

public final class ReportAlarmFragment_MembersInjector
        implements MembersInjector<ReportAlarmFragment> {
  private final Provider<SettingsManager> mSettingsManagerProvider;

  public ReportAlarmFragment_MembersInjector(Provider<SettingsManager> mSettingsManagerProvider) {
    this.mSettingsManagerProvider = mSettingsManagerProvider;
  }

  public static MembersInjector<ReportAlarmFragment> create(
      Provider<SettingsManager> mSettingsManagerProvider) {
    return new ReportAlarmFragment_MembersInjector(mSettingsManagerProvider);
  }

  @Override
  public void injectMembers(ReportAlarmFragment instance) {
    injectMSettingsManager(instance, mSettingsManagerProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private.
   */
  public static void injectMSettingsManager(
      ReportAlarmFragment instance, SettingsManager mSettingsManager) {
    instance.mSettingsManager = mSettingsManager;
  }
}
