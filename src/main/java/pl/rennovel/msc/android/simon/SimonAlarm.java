/*
 * A fixed catalogue of 44 alarm types. Each one ties a display name to a numeric priority, one
 * AlarmCategory and a drawable icon resource. AlarmGroupUtils indexes every constant by getName(),
 * so that string is the lookup key for incoming alarm names. It must match exactly, spaces and
 * Polish diacritics included, and must stay unique across constants, because a duplicate would
 * silently replace the earlier constant in that map. Inside this enum, the priority, category and
 * icon are only stored and returned.
 */
package pl.rennovel.msc.android.simon;

import pl.rennovel.msc.android.R;

public enum SimonAlarm {
    /**
     * The priority values in use are 1, 2, 3, 4, 5, 7, 8 and 10. Nothing in this enum sorts or
     * compares by them, so the order of declaration carries no priority meaning.
     */
    ALARM_MEDYCZNY("ALARM MEDYCZNY", 2, AlarmCategory.ALARM, R.drawable.ic_medical_alarm_event),
    NAPAD("NAPAD", 1, AlarmCategory.ALARM, R.drawable.ic_robbery_event),
    POWIADOMIENIE_TELEFONICZNE("POWIADOMIENIE TELEFONICZNE", 1, AlarmCategory.ALARM, R.drawable.ic_telephone_alert_event),
    POZAR("POŻAR", 1, AlarmCategory.ALARM, R.drawable.ic_small_fire_event),
    PRZYMUS("PRZYMUS", 1, AlarmCategory.ALARM, R.drawable.ic_coercion_event),
    SABOTAZ("SABOTAŻ", 1, AlarmCategory.ALARM, R.drawable.ic_sabotage_event),
    WYLACZENIE_ZABRONIONE("WYŁĄCZENIE ZABRONIONE", 4, AlarmCategory.OTWARCIE, R.drawable.ic_prohibited_shutdown_event),
    BLEDNY_SYGNAL("BŁĘDNY SYGNAŁ", 8, AlarmCategory.SYSTEMOWY, R.drawable.ic_incorrect_signal_event),
    /**
     * Many constants share ic_other_event, and some pairs share other icons, so an icon resource
     * cannot be mapped back to a single alarm type.
     */
    BRAK_TESTU("BRAK TESTU", 10, AlarmCategory.SYSTEMOWY, R.drawable.ic_other_event),
    WCZESNE_OTWARCIE("WCZESNE OTWARCIE", 4, AlarmCategory.SYSTEMOWY, R.drawable.ic_too_early_to_open_event),
    WCZESNE_ZAMKNIECIE("WCZESNE ZAMKNIĘCIE", 10, AlarmCategory.SYSTEMOWY, R.drawable.ic_too_early_to_open_event),
    ZA_POZNO_DO_ZAMKNIECIA("ZA PÓŹNO DO ZAMKNIĘCIA", 4, AlarmCategory.SYSTEMOWY, R.drawable.ic_too_late_to_close_event),
    ZA_POZNO_DO_OTWARCIA("ZA PÓŹNO DO OTWARCIA", 10, AlarmCategory.SYSTEMOWY, R.drawable.ic_too_late_to_close_event),
    UPLYW_GAZU("UPŁYW GAZU", 1, AlarmCategory.ALARM, R.drawable.ic_gas_leak_event),
    WLAMANIE("WŁAMANIE", 2, AlarmCategory.ALARM, R.drawable.ic_burglary_event),
    BRAK_OBIEKTU("BRAK OBIEKTU", 10, AlarmCategory.SYSTEMOWY, R.drawable.ic_other_event),
    BYPASS("BYPASS", 10, AlarmCategory.INFORMACJA, R.drawable.ic_other_event),
    BRAK_DOSTEPU("BRAK DOSTĘPU", 10, AlarmCategory.INFORMACJA, R.drawable.ic_other_event),
    DOSTEP("DOSTĘP", 10, AlarmCategory.INFORMACJA, R.drawable.ic_other_event),
    INFORMACJA("INFORMACJA", 10, AlarmCategory.INFORMACJA, R.drawable.ic_other_event),
    KOMUNIKACJA("KOMUNIKACJA", 10, AlarmCategory.INFORMACJA, R.drawable.ic_receiver_communication_event),
    ROZBROJENIE_BANKOMAT("ROZBROJENIE BANKOMAT", 10, AlarmCategory.INFORMACJA, R.drawable.ic_other_event),
    STATUS("STATUS", 10, AlarmCategory.INFORMACJA, R.drawable.ic_other_event),
    TEST("TEST", 10, AlarmCategory.INFORMACJA, R.drawable.ic_other_event),
    TEST_OKRESOWY("TEST OKRESOWY", 10, AlarmCategory.INFORMACJA, R.drawable.ic_other_event),
    WYLACZENIE("WYŁĄCZENIE", 10, AlarmCategory.OTWARCIE, R.drawable.ic_other_event),
    UZBROJENIE_BANKOMAT("UZBROJENIE BANKOMAT", 10, AlarmCategory.INFORMACJA, R.drawable.ic_other_event),
    ZALACZENIE("ZAŁĄCZENIE", 10, AlarmCategory.ZAMKNIECIE, R.drawable.ic_other_event),
    ALARM_TECHNICZNY("ALARM TECHNICZNY", 5, AlarmCategory.ZDARZENIE, R.drawable.ic_technical_alarm_event),
    KOMUNIKAT("KOMUNIKAT", 7, AlarmCategory.ZDARZENIE, R.drawable.ic_statement_event),
    TECHNICZNY("TECHNICZNY", 3, AlarmCategory.ZDARZENIE, R.drawable.ic_receiver_communication_event),
    KOMUNIKACJA_ODBIORNIKA("KOMUNIKACJA ODBIORNIKA", 1, AlarmCategory.ALARM, R.drawable.ic_receiver_communication_event),
    ALARM("ALARM", 2, AlarmCategory.ALARM, R.drawable.ic_alarm_event),
    POZAR_II_ST("POŻAR II ST", 1, AlarmCategory.ALARM, R.drawable.ic_large_fire_event),
    DOZOR("DOZÓR", 10, AlarmCategory.INFORMACJA, R.drawable.ic_other_event),
    KONTROLA_INSPEKTORA("KONTROLA INSPEKTORA", 10, AlarmCategory.INFORMACJA, R.drawable.ic_other_event),
    /**
     * This name contains a spaced hyphen, which must appear verbatim in a looked-up string for
     * AlarmGroupUtils to find this constant.
     */
    KONTROLA_INSPEKTORA_KONIEC("KONTROLA INSPEKTORA - KONIEC", 10, AlarmCategory.INFORMACJA, R.drawable.ic_other_event),
    POZNE_ZAMKNIECIE("PÓŹNE ZAMKNIĘCIE", 10, AlarmCategory.SYSTEMOWY, R.drawable.ic_other_event),
    POZNE_OTWARCIE("PÓŹNE OTWARCIE", 10, AlarmCategory.SYSTEMOWY, R.drawable.ic_other_event),
    USTERKA_AKUMULATORA("USTERKA AKUMULATORA", 5, AlarmCategory.ZDARZENIE, R.drawable.ic_battery_fault_event),
    USTERKA("USTERKA", 5, AlarmCategory.ZDARZENIE, R.drawable.ic_fault_event),
    ODWOLANIE("ODWOŁANIE", 10, AlarmCategory.INFORMACJA, R.drawable.ic_other_event),
    BRAK_230_V("BRAK 230 V", 5, AlarmCategory.ZDARZENIE, R.drawable.ic_lack_of_230v_event),
    INNE("INNE", 5, AlarmCategory.ZDARZENIE, R.drawable.ic_other_event);

    /**
     * This is both the display string and the lookup key. It differs from the constant name by
     * spaces and diacritics, so name() and valueOf() cannot stand in for it.
     */
    private String name;
    private int priority;
    /**
     * Each constant has exactly one category, and each of the six AlarmCategory values is used by
     * at least one constant.
     */
    private AlarmCategory mAlarmCategory;
    /**
     * An Android drawable resource id from the generated R class.
     */
    private int iconResource;

    SimonAlarm(String name, int priority, AlarmCategory mAlarmCategory, int iconResource) {
        this.name = name;
        this.priority = priority;
        this.mAlarmCategory = mAlarmCategory;
        this.iconResource = iconResource;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public int getIconResource() {
        return iconResource;
    }

    public AlarmCategory getAlarmCategory() {
        return mAlarmCategory;
    }
}
