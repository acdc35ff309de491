/*
 * Persists failed debug items by converting each DebugModeInfoItem into a DebugModeInfoEntity and
 * saving it through DebugModeInfoDao. deleteAll clears the stored entities through the same DAO.
 */
package pl.rennovel.msc.android.features.debugmode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.data.dao.DebugModeInfoDao;
import pl.rennovel.msc.android.data.entity.DebugModeInfoEntity;
import pl.rennovel.msc.android.features.debugmode.converter.DebugModeInfoConverter;
import pl.rennovel.msc.android.features.debugmode.converter.DebugModeInfoConverterImpl;
import pl.rennovel.msc.android.mapping.converter.ConverterException;
import pl.rennovel.msc.lib.features.core.rest.debugmode.DebugModeInfoItem;

public class SQLiteDebugModeStorage implements DebugModeStorage {
    private static final Logger log = LoggerFactory.getLogger(SQLiteDebugModeStorage.class);

    private DebugModeInfoDao mDebugModeInfoDao;

    public SQLiteDebugModeStorage() {
        mDebugModeInfoDao = new DebugModeInfoDao();
    }

    @Override
    public void store(DebugModeInfoItem item) {
        // A new converter is created on each call, and the DAO is created once in the constructor.
        DebugModeInfoConverter converter = new DebugModeInfoConverterImpl();
        try {
            DebugModeInfoEntity entity = converter.toDebugModeInfoEntity(item);
            mDebugModeInfoDao.save(entity);
        } catch (ConverterException e) {
            log.warn("Converter exception: {}", e.getMessage());
        }
    }

    @Override
    public void deleteAll() {
        mDebugModeInfoDao.deleteAll();
    }
}
