/*
 * Finds, saves and deletes relay change rows through Sugar ORM, identifying each by the pair of
 * number and transmitterid properties.
 */
package pl.rennovel.msc.android.data.dao;

import com.orm.query.Condition;
import com.orm.query.Select;

import java.util.List;

import pl.rennovel.msc.android.data.entity.RelayChangeEntity;

public class RelayChangeDao {

    public List<RelayChangeEntity> findAll() {
        return RelayChangeEntity.listAll(RelayChangeEntity.class);
    }

    /**
     * Both conditions must hold. The first match is returned, or null when there is none.
     */
    public RelayChangeEntity findByNumberAndTransmitterId(long number, long transmitterid) {
        return Select.from(RelayChangeEntity.class)
                .where(Condition.prop("number").eq(number), Condition.prop("transmitterid").eq(transmitterid)).first();
    }

    /**
     * Returns the row id Sugar ORM assigns or reuses.
     */
    public long save(RelayChangeEntity entity) {
        return RelayChangeEntity.save(entity);
    }

    /**
     * A pair with no row is ignored.
     */
    public void deleteByNumberAndTransmitterId(long number, long transmitterid) {
        RelayChangeEntity entity = findByNumberAndTransmitterId(number, transmitterid);
        if (entity != null)
            RelayChangeEntity.delete(entity);
    }
}
