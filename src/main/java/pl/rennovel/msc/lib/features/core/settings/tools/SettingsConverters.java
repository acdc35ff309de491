/*
 * Static helpers that coerce loosely typed setting values, as read from maps, into the field types
 * the settings DTOs expect. Each returns null for null input, but they differ on a wrong type:
 * checkDate and the enum helpers fall back to null, checkInteger and checkLong fall back to -1,
 * and checkBoolean throws.
 */
package pl.rennovel.msc.lib.features.core.settings.tools;

import java.util.Date;

import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnum;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;

// a time value may arrive as an Integer instead of a Long
public class SettingsConverters {
    public static Date checkDate(Object object) {
        Date date = null;
        if (object == null) date = null;
        else if (object instanceof Long) date = new Date((Long) object);
        else if (object instanceof Integer) date = new Date((Integer) object);
        return date;
    }
    
    public static Boolean checkBoolean(Object object) {
        if(object == null) return null;
        // A non-Boolean value makes this cast throw ClassCastException rather than return null.
        return ((Boolean) object).booleanValue();
    }
    
    public static Integer checkInteger(Object object) {
        if(object == null) return null;
        if(object instanceof Integer) return ((Integer) object);
        else return -1;
    }
    
    public static PinSecuredActionsEnum checkPinSecuredActionsEnum(Object object) {
        if (object == null) return null;
        if(object instanceof PinSecuredActionsEnum) {
            return (PinSecuredActionsEnum) object;
        } else if(object instanceof String) {
            try {
                // valueOf needs the exact constant name, case included; an unknown name is caught
                // and mapped to null.
                return PinSecuredActionsEnum.valueOf((String) object);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    public static PinSecuredActionsEnumV1 checkPinSecuredActionsEnumV1(Object object) {
        if (object == null) return null;
        if(object instanceof PinSecuredActionsEnumV1) {
            return (PinSecuredActionsEnumV1) object;
        } else if(object instanceof String) {
            try {
                return PinSecuredActionsEnumV1.valueOf((String) object);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    public static Long checkLong(Object object) {
        if(object == null) return null;
        if(object instanceof Long) return ((Long) object);
        try{
            // Other types are parsed from their string form: Integer 5 gives 5L, while "abc" or
            // 1.5 fail parsing and give -1.
            return Long.parseLong(object.toString());
        } catch(NumberFormatException ignore) {
            return -1l;
        }
    }
}
