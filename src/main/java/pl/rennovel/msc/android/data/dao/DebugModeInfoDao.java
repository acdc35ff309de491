/*
 * Saves and clears debug mode info rows through Sugar ORM static methods, keeping no state.
 */
package pl.rennovel.msc.android.data.dao;

import pl.rennovel.msc.android.data.entity.DebugModeInfoEntity;

public class DebugModeInfoDao {

    public void save(DebugModeInfoEntity info) {
        DebugModeInfoEntity.save(info);
    }

    public void deleteAll() {
        DebugModeInfoEntity.deleteAll(DebugModeInfoEntity.class);
    }
}
