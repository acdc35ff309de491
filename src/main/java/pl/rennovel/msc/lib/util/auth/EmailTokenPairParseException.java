/*
 * Checked exception thrown when an email:token string does not split into exactly two parts; every
 * constructor only forwards to Exception.
 */
package pl.rennovel.msc.lib.util.auth;

public class EmailTokenPairParseException extends Exception {

    public EmailTokenPairParseException() {
        super();
    }

    public EmailTokenPairParseException(String message) {
        super(message);
    }

    public EmailTokenPairParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public EmailTokenPairParseException(Throwable cause) {
        super(cause);
    }

}
