/*
 * Supplies the greenrobot EventBus by calling the module's no-argument providesEventBus, failing
 * with a NullPointerException if it returns null.
 */
package pl.rennovel.msc.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class MySolidAppModule_ProvidesEventBusFactory implements Factory<EventBus> {
  private final MySolidAppModule module;

  public MySolidAppModule_ProvidesEventBusFactory(MySolidAppModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    // Nothing is stored here, so whether the same bus comes back each time depends on the module.
    return Preconditions.checkNotNull(
        module.providesEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MySolidAppModule_ProvidesEventBusFactory create(MySolidAppModule module) {
    return new MySolidAppModule_ProvidesEventBusFactory(module);
  }

  /**
   * Static counterpart of get() for a given module instance.
   */
  public static EventBus providesEventBus(MySolidAppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
