package pl.rennovel.msc.android.mapping.converter;

import com.github.dmstocking.optional.java.util.Optional;

import java.util.List;

import pl.rennovel.msc.android.data.entity.PropertyDetailsEntity;
import pl.rennovel.msc.android.dto.PropertyDetailsItem;
import pl.rennovel.msc.lib.features.core.shared.PropertyDetails;
import pl.rennovel.msc.lib.features.v1_0.dto.PropertyDetailsV10;
import pl.rennovel.msc.lib.features.v1_2.dto.PropertyDetailsV12;

/**
 * Translate property objects.
 * <p/>
 */
public interface PropertyDetailsConverter {

    /**
     * Convert to view object.
     *
     * @param obj model from request
     * @return view
     */
    Optional<PropertyDetailsItem> toPropertyDetailsItem(final PropertyDetailsEntity obj);

    /**
     * Convert to entity objects.
     *
     * @param obj model from request
     * @return entity
     */
    Optional<PropertyDetailsEntity> toPropertyDetailsEntityOld(final PropertyDetails obj);

    /**
     * Convert to view objects.
     *
     * @param objList entity list
     * @return view list
     */
    List<PropertyDetailsItem> toPropertyDetailsItem(final List<PropertyDetailsEntity> objList);

    /**
     * Convert to entity objects.
     *
     * @param objList model list from request
     * @return entity list
     */
    List<PropertyDetailsEntity> toPropertyDetailsEntityOld(final List<PropertyDetails> objList);

    /**
     * Convert to entity objects.
     *
     * @param obj model from request
     * @return entity
     */
    Optional<PropertyDetailsEntity> toPropertyDetailsEntity(final PropertyDetailsV10 obj);

    /**
     * Convert to entity objects.
     *
     * @param objList model list from request
     * @return entity list
     */
    List<PropertyDetailsEntity> toPropertyDetailsEntity(final List<PropertyDetailsV10> objList);

    /**
     * Convert to entity objects.
     *
     * @param obj model from request
     * @return entity
     */
    Optional<PropertyDetailsEntity> toPropertyDetailsEntityNew(final PropertyDetailsV12 obj);

    /**
     * Convert to entity objects.
     *
     * @param objList model list from request
     * @return entity list
     */
    List<PropertyDetailsEntity> toPropertyDetailsEntityNew(final List<PropertyDetailsV12> objList);
}
