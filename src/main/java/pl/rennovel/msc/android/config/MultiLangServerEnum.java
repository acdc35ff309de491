package pl.rennovel.msc.android.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Servers to choose from on the first start, one per language: the name shown in the list (and
 * stored as the chosen server), the locale of the application for that language, and the host
 * of its MySolid server. Hosts come from the build ({@link Config.Server#HOST}).
 */
public enum MultiLangServerEnum {

    /**
     * Both languages use the same build-time host. The language name is what gets stored, and the
     * lookups match it exactly. Renaming "Polski" or "English" would make a stored choice unknown:
     * its host falls back to HOST and its locale becomes null.
     */
    POLISH("Polski", "pl", Config.Server.HOST),
    ENGLISH("English", "en", Config.Server.HOST);

    private final String mLanguage;
    private final String mLocale;
    private final String mHost;

    MultiLangServerEnum(String language, String locale, String host) {
        mLanguage = language;
        mLocale = locale;
        mHost = host;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getLocale() {
        return mLocale;
    }

    public String getHost() {
        return mHost;
    }

    /**
     * @return names of all languages (servers), in the order they are listed.
     */
    public static List<String> getLanguages() {
        // The list follows declaration order, so reordering the constants reorders the list shown.
        List<String> languages = new ArrayList<>();
        for (MultiLangServerEnum value : values()) {
            languages.add(value.getLanguage());
        }
        return languages;
    }

    /**
     * @return host of the server of the given language, or {@link Config.Server#HOST} when the language is unknown.
     */
    public static String getHostByLang(String language) {
        MultiLangServerEnum value = byLanguage(language);
        // A null or unknown language falls back to the build host rather than null.
        return value == null ? Config.Server.HOST : value.getHost();
    }

    /**
     * @param locale language code of a locale, e.g. "pl" (a tag such as "pl_PL" or "pl-PL" also matches).
     * @return name of the language of that locale, or null when there is no server for it.
     */
    public static String getLangByLocale(String locale) {
        if (locale == null) {
            return null;
        }
        // Example: " pl-PL " becomes "pl_PL" and then "pl". "EN" matches ENGLISH because the
        // comparison ignores case.
        String code = locale.trim().replace('-', '_');
        int separator = code.indexOf('_');
        if (separator >= 0) {
            code = code.substring(0, separator);
        }
        for (MultiLangServerEnum value : values()) {
            if (value.getLocale().equalsIgnoreCase(code)) {
                return value.getLanguage();
            }
        }
        return null;
    }

    /**
     * @return locale (language code) of the given language, or null when the language is unknown.
     */
    public static String getLocaleByLang(String language) {
        MultiLangServerEnum value = byLanguage(language);
        return value == null ? null : value.getLocale();
    }

    private static MultiLangServerEnum byLanguage(String language) {
        if (language == null) {
            return null;
        }
        for (MultiLangServerEnum value : values()) {
            // Exact, case-sensitive match, unlike getLangByLocale.
            if (value.getLanguage().equals(language)) {
                return value;
            }
        }
        return null;
    }
}
