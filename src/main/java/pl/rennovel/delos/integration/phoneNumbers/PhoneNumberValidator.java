/*
 * Joins a phone number and its extension into one string with a fixed delimiter, and splits such
 * strings apart again; each split first checks for the delimiter.
 */
package pl.rennovel.delos.integration.phoneNumbers;

public abstract class PhoneNumberValidator {

    private static final String EXTENSION_DELIMITER = " wew. ";

    public static String createNumberWithExtension(String number, String extension) {
        return number + EXTENSION_DELIMITER + extension;
    }

    public static String getNumberWithoutExtension(String number) {
        if (!hasExtension(number)) {
            return number;
        }
        // Cuts at the first delimiter, so "123 wew. 45" gives "123".
        return number.substring(0, number.indexOf(EXTENSION_DELIMITER));
    }

    public static String getNumberExtension(String number) {
        if (!hasExtension(number)) {
            return null;
        }
        // Everything after the first delimiter is the extension; "123 wew. " yields an empty
        // string, not null.
        return number.substring(number.indexOf(EXTENSION_DELIMITER) + EXTENSION_DELIMITER.length());
    }

    public static boolean hasExtension(String number) {
        // A null number throws NullPointerException here.
        return number.contains(EXTENSION_DELIMITER);
    }

}
