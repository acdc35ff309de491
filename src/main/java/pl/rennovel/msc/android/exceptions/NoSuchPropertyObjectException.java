package pl.rennovel.msc.android.exceptions;

/**
 * Thrown when there is no property with the requested id.
 */
public class NoSuchPropertyObjectException extends Exception {
}
