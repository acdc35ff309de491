package pl.rennovel.msc.android.mapping.converter;

/**
 * Thrown when an object cannot be converted (e.g. the entity it refers to does not exist).
 */
public class ConverterException extends Exception {

    /**
     * Checked exception, so callers must handle a failed conversion.
     */
    public ConverterException(String message) {
        super(message);
    }
}
