/*
 * Singleton-scoped Dagger component over the converter and app modules, exposing no members.
 */
package pl.rennovel.msc.android.mapping;

import dagger.Component;

import javax.inject.Singleton;

import pl.rennovel.msc.android.MySolidAppModule;

@Singleton
@Component(modules = {MappingModule.class, MySolidAppModule.class})
public interface MappingComponent {


}
