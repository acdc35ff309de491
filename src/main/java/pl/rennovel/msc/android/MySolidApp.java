/*
 * Application entry point that builds the app-wide DI component from the app, API, data and
 * mapping modules and exposes it through getMySolidAppComponent.
 */
package pl.rennovel.msc.android;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.orm.SugarApp;

import pl.rennovel.msc.android.data.DataModule;
import pl.rennovel.msc.android.mapping.MappingModule;

public class MySolidApp extends SugarApp {

    private MySolidAppComponent mMySolidAppComponent;

    public MySolidApp() {
        // Building the component here means it exists before onCreate and before any activity or
        // service asks for it.
        generateComponent();
    }

    public MySolidAppComponent getMySolidAppComponent() {
        return mMySolidAppComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Calling this again replaces the stored component, so its singletons are rebuilt with the
     * current settings; holders of the old component keep the old instances.
     */
    public void generateComponent() {
        mMySolidAppComponent = DaggerMySolidAppComponent.builder()
        .mySolidAppModule(new MySolidAppModule(this))
        .mySolidApiModule(new MySolidApiModule())
        .dataModule(new DataModule())
        .mappingModule(new MappingModule())
        .build();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs an attached base context, so it runs only after
        // super.attachBaseContext.
        MultiDex.install(this);
    }
}
