/*
 * Static checks for form input: emails and names are matched against regular expressions, names
 * after trimming and collapsing spaces, phone numbers must be all digits, and dates and client
 * symbols get order or presence tests.
 */
package pl.rennovel.msc.android.utility.valid;

import java.util.Date;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class ValidPattern {

    public static String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /**
     * Each character must be non-ASCII, an ASCII letter, a space, a hyphen or a digit.
     */
    public static String NAME_PATTERN = "^([^\0-\u007F]|[A-Za-z -]|\\d)+$";

    public static boolean validateEmail(String email) {
        return matchesPattern(email, EMAIL_PATTERN);
    }

    public static boolean matchesPattern(String textToCheck, String pattern) {
        // The pattern is compiled again on every call, and matches() requires the whole string to
        // match.
        return Pattern.compile(pattern).matcher(textToCheck).matches();
    }

    public static String removeExtraSpaces(String name) {
        // For example, "  Ann   Lee " becomes "Ann Lee".
        return name.trim().replaceAll("\\s{2,}", " ");
    }

    public static boolean validateName(String textToCheck) {
        String value = removeExtraSpaces(textToCheck);

        // Length is counted after normalising, so " Al " fails.
        return value.length() >= 3 && matchesPattern(value, NAME_PATTERN);
    }

    public static boolean validateSurname(String textToCheck) {
        return validateName(textToCheck);
    }

    public static boolean isPhoneNumberValid(String phoneNumber) {
        boolean isValid = false;
        // Only plain spaces are removed, so "600 123 456" becomes nine digits and passes.
        phoneNumber = phoneNumber.replaceAll(" ", "");

        if (phoneNumber.length() >= 9 && StringUtils.isNumeric(phoneNumber)) {
            isValid = true;
        }
        return isValid;
    }

    public static boolean isExtensionPhoneNumberValid(String extension) {
        extension = extension.trim();

        return StringUtils.isNumeric(extension);
    }

    public static boolean validateFromToDates(Date from, Date to) {
        // The check is strict, so equal dates fail.
        return from.before(to);
    }

    public static boolean validateClientSymbol(String clientSymbol) {
        // A symbol made only of whitespace still passes.
        return clientSymbol != null && clientSymbol.length() > 0;
    }
}
