/*
 * Dagger factory for AlarmEventDao. It calls DataModule.providesAlarmEventDAO through a static
 * helper, which throws if the module returns null.
 */
package pl.rennovel.msc.android.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.rennovel.msc.android.data.dao.AlarmEventDao;

public final class DataModule_ProvidesAlarmEventDAOFactory
    implements Factory<AlarmEventDao> {
  private final DataModule module;

  public DataModule_ProvidesAlarmEventDAOFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public AlarmEventDao get() {
    // Each get() builds a new DAO; the module's @Singleton scope is applied by the component, not
    // in this factory.
    return providesAlarmEventDAO(module);
  }

  public static DataModule_ProvidesAlarmEventDAOFactory create(DataModule module) {
    return new DataModule_ProvidesAlarmEventDAOFactory(module);
  }

  public static AlarmEventDao providesAlarmEventDAO(DataModule instance) {
    return Preconditions.checkNotNull(
        instance.providesAlarmEventDAO(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
