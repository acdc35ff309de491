/*
 * Dagger factory for SettingsDao. It calls DataModule.providesSettingsDAO through a static helper
 * that checks the result is not null.
 */
package pl.rennovel.msc.android.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.rennovel.msc.android.data.dao.SettingsDao;

public final class DataModule_ProvidesSettingsDAOFactory
    implements Factory<SettingsDao> {
  private final DataModule module;

  public DataModule_ProvidesSettingsDAOFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public SettingsDao get() {
    // Each call returns whatever the module builds, a new SettingsDao every time; one shared
    // instance comes from the component's scope.
    return providesSettingsDAO(module);
  }

  public static DataModule_ProvidesSettingsDAOFactory create(DataModule module) {
    return new DataModule_ProvidesSettingsDAOFactory(module);
  }

  public static SettingsDao providesSettingsDAO(DataModule instance) {
    return Preconditions.checkNotNull(
        instance.providesSettingsDAO(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
