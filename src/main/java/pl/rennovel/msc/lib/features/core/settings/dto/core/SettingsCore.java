/*
 * Base for settings objects, storing a class name and a SettingsEnum with plain accessors. The
 * shown subclasses override both getters with fixed values, so the setters only take effect in
 * classes that don't override them.
 */
package pl.rennovel.msc.lib.features.core.settings.dto.core;

import pl.rennovel.msc.lib.features.core.settings.enums.SettingsEnum;

public class SettingsCore {
    public static String KEY_SETTINGS_CORE_CLASS_NAME = "className";
    public static String KEY_SETTINGS_CORE_SETTINGS_ENUM = "settingsEnum";


    protected String className;
    protected SettingsEnum settingsEnum;

    public void setClassName(String className) {
        this.className = className;
    }

    public void setSettingsEnum(SettingsEnum settingsEnum) {
        this.settingsEnum = settingsEnum;
    }

    public SettingsEnum getSettingsEnum() {
        return settingsEnum;
    }

    public String getClassName() {
        return className;
    }

}
