/*
 * Entry point for submitting debug text, optionally without a stack trace.
 */
package pl.rennovel.msc.android.features.debugmode;

public interface DebugModeService {
    void store(CharSequence debugInfo);

    void store(CharSequence debugInfo, boolean hideStackTrace);
}
