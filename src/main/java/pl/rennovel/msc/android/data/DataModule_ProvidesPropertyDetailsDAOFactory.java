/*
 * Dagger factory for PropertyDetailsDao. It forwards to DataModule.providesPropertyDetailsDAO and
 * rejects a null result with a NullPointerException.
 */
package pl.rennovel.msc.android.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.rennovel.msc.android.data.dao.PropertyDetailsDao;

public final class DataModule_ProvidesPropertyDetailsDAOFactory
    implements Factory<PropertyDetailsDao> {
  private final DataModule module;

  public DataModule_ProvidesPropertyDetailsDAOFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public PropertyDetailsDao get() {
    // No caching happens here: every call goes through the module, which creates a new
    // PropertyDetailsDao.
    return providesPropertyDetailsDAO(module);
  }

  public static DataModule_ProvidesPropertyDetailsDAOFactory create(DataModule module) {
    return new DataModule_ProvidesPropertyDetailsDAOFactory(module);
  }

  public static PropertyDetailsDao providesPropertyDetailsDAO(DataModule instance) {
    // The message names the broken rule: a @Provides method without @Nullable must not return
    // null.
    return Preconditions.checkNotNull(
        instance.providesPropertyDetailsDAO(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
