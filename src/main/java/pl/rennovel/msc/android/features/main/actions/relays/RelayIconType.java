/*
 * Names the relay icon variants: six icon families, each with a normal, off, opposite and
 * opposite-off form. It adds lookups that turn a stored name into a value and a base icon into its
 * off form.
 */
package pl.rennovel.msc.android.features.main.actions.relays;

public enum RelayIconType {
    DEFAULT,
    DEFAULT_OFF,
    DEFAULT_OPPOSITE,
    DEFAULT_OPPOSITE_OFF,

    GATE,
    GATE_OFF,
    GATE_OPPOSITE,
    GATE_OPPOSITE_OFF,

    LIGHTBULB,
    LIGHTBULB_OFF,
    LIGHTBULB_OPPOSITE,
    LIGHTBULB_OPPOSITE_OFF,

    BARRIER,
    BARRIER_OFF,
    BARRIER_OPPOSITE,
    BARRIER_OPPOSITE_OFF,

    LOCK,
    LOCK_OFF,
    LOCK_OPPOSITE,
    LOCK_OPPOSITE_OFF,

    SHADE,
    SHADE_OFF,
    SHADE_OPPOSITE,
    SHADE_OPPOSITE_OFF,
    ;

    /**
     * Matches the exact, case-sensitive constant name. A null, unknown or differently cased name
     * falls back to DEFAULT, so the result is never null.
     */
    public static RelayIconType byNameOrDefault(String name) {
        for (RelayIconType relayIconType : RelayIconType.values()) {
            if (relayIconType.name().equals(name)) {
                return relayIconType;
            }
        }
        return DEFAULT;
    }

    /**
     * Maps only the five named base icons to their _OFF form. Every other value yields
     * DEFAULT_OFF, including DEFAULT, the OPPOSITE forms and the forms that already end in _OFF.
     * For example, SHADE gives SHADE_OFF, but SHADE_OPPOSITE gives DEFAULT_OFF.
     */
    public static RelayIconType getDefaultOffValue(RelayIconType mRelayIconType) {
        switch (mRelayIconType) {
            case LIGHTBULB:
                return LIGHTBULB_OFF;
            case LOCK:
                return LOCK_OFF;
            case SHADE:
                return SHADE_OFF;
            case BARRIER:
                return BARRIER_OFF;
            case GATE:
                return GATE_OFF;
            default:
                return DEFAULT_OFF;
        }
    }
}
