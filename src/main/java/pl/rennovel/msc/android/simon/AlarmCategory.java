/*
 * Six alarm categories, each carrying a display string; it differs from the constant name only for
 * ZAMKNIECIE, whose string has a diacritic.
 */
package pl.rennovel.msc.android.simon;

public enum AlarmCategory {
    ALARM("ALARM"),
    INFORMACJA("INFORMACJA"),
    SYSTEMOWY("SYSTEMOWY"),
    ZDARZENIE("ZDARZENIE"),
    OTWARCIE("OTWARCIE"),
    ZAMKNIECIE("ZAMKNIĘCIE");

    private String name;

    AlarmCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
