/*
 * DebugModeService whose two methods do nothing, so every report passed to it is neither sent nor
 * stored.
 */
package pl.rennovel.msc.android.features.debugmode;

public class NoOpDebugModeServiceImpl implements DebugModeService {
    @Override
    public void store(CharSequence debugInfo) {

    }

    @Override
    public void store(CharSequence debugInfo, boolean hideStackTrace) {

    }
}
