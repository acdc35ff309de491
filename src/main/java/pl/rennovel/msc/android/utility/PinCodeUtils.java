package pl.rennovel.msc.android.utility;

public class PinCodeUtils {

    /**
     * Checks that every given PIN code has exactly the required length.
     *
     * @param pinLength required length of a PIN code.
     * @param pinCodes  PIN codes to check.
     * @return true when there is at least one PIN code and each one is not null and has pinLength characters.
     */
    public static boolean isPinCodeLengthValid(int pinLength, String... pinCodes) {
        // An empty call is not valid, so "no codes" never passes as "all codes valid".
        if (pinCodes == null || pinCodes.length == 0) {
            return false;
        }
        for (String pinCode : pinCodes) {
            // The length counts UTF-16 chars, not digits.
            if (pinCode == null || pinCode.length() != pinLength) {
                return false;
            }
        }
        return true;
    }
}
