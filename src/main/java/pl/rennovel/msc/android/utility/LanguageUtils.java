package pl.rennovel.msc.android.utility;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

import javax.inject.Inject;

import pl.rennovel.msc.android.config.MultiLangServerEnum;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;

/**
 * Sets and reads the language of the application (it may differ from the language of the device).
 */
public class LanguageUtils {

    /**
     * This is shared by the whole process. Once set, getCurrentLocale ignores the configuration.
     */
    private static Locale sAppLocale;

    private final SettingsManager mSettingsManager;

    @Inject
    public LanguageUtils(SettingsManager settingsManager) {
        mSettingsManager = settingsManager;
    }

    /**
     * Sets the language of the chosen server (kept in the shared preferences), if one was chosen.
     */
    public void setLangFromSharedPreferencesIfExists(Context context) {
        // Without a chosen server the language is left as it is.
        if (mSettingsManager.hasActualServer()) {
            setLang(MultiLangServerEnum.getLocaleByLang(mSettingsManager.getActualServer()), context);
        }
    }

    /**
     * Sets the language of the application.
     *
     * @param lang    language ("pl", "en", or a tag such as "pl_PL" / "pl-PL").
     * @param context context whose resources (and the application's) get the language.
     */
    @SuppressWarnings("deprecation")
    public static void setLang(String lang, Context context) {
        // A null or blank language changes nothing.
        if (lang == null || lang.trim().isEmpty()) {
            return;
        }
        // forLanguageTag expects '-' separators, so "pl_PL" becomes "pl-PL". It does not throw on
        // a bad tag.
        Locale locale = Locale.forLanguageTag(lang.trim().replace('_', '-'));
        sAppLocale = locale;
        // The default locale also changes formatting that uses the default, process-wide.
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        Context applicationContext = context.getApplicationContext();
        // The application's resources are updated only when they are a different object, so the
        // same resources are not updated twice.
        if (applicationContext != null && applicationContext.getResources() != context.getResources()) {
            updateResources(applicationContext.getResources(), locale);
        }
    }

    /**
     * @return the language of the application: the one set with {@link #setLang(String, Context)},
     * otherwise the one of the context's configuration.
     */
    @SuppressWarnings("deprecation")
    public static Locale getCurrentLocale(Context context) {
        if (sAppLocale != null) {
            return sAppLocale;
        }
        Configuration configuration = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    /**
     * @return resources in the language of the application.
     */
    public static Resources getLocalizedResources(Context context) {
        // A copy is changed, so the context's own configuration is untouched; the resources come
        // from a new context.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getCurrentLocale(context));
        return context.createConfigurationContext(configuration).getResources();
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
