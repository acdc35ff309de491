/*
 * Persistence for debug items awaiting resend: save one item or delete all.
 */
package pl.rennovel.msc.android.features.debugmode;

import pl.rennovel.msc.lib.features.core.rest.debugmode.DebugModeInfoItem;

public interface DebugModeStorage {
    void store(DebugModeInfoItem debugModeInfoItem);

    void deleteAll();
}
