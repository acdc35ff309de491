/*
 * Dagger module that builds each of the three DAOs with its no-argument constructor. Each is
 * marked @Singleton, so the component keeps one shared instance per DAO.
 */
package pl.rennovel.msc.android.data;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import pl.rennovel.msc.android.data.dao.AlarmEventDao;
import pl.rennovel.msc.android.data.dao.PropertyDetailsDao;
import pl.rennovel.msc.android.data.dao.SettingsDao;

/**
 * Provide module for data access objects.
 * <p/>
 */
@Module
public class DataModule {

    @Singleton
    @Provides
    public SettingsDao providesSettingsDAO() {
        // No dependencies are injected, so the DAO can be built before any other object exists.
        return new SettingsDao();
    }

    @Singleton
    @Provides
    public PropertyDetailsDao providesPropertyDetailsDAO() {
        return new PropertyDetailsDao();
    }

    @Singleton
    @Provides
    public AlarmEventDao providesAlarmEventDAO() {
        return new AlarmEventDao();
    }
}
