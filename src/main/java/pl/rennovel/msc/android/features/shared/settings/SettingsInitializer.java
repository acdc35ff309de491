/*
 * Declares the step that seeds default settings.
 */
package pl.rennovel.msc.android.features.shared.settings;

public interface SettingsInitializer {
    void initDefaults();
}
