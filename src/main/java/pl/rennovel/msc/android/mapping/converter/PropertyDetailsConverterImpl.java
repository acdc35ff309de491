/*
 * Maps property data in two directions: stored entities to display items, and server DTOs from
 * three API shapes to entities. The plain variant copies name, address, id and external id, the
 * V10 variant also copies armed, and the V12 variant also copies convoysEnabled. Each
 * single-object method wraps a newly built object, so the Optional it returns is never empty. Each
 * list method therefore returns exactly one result per input, in the same order.
 */
package pl.rennovel.msc.android.mapping.converter;

import com.github.dmstocking.optional.java.util.Optional;

import java.util.ArrayList;
import java.util.List;

import pl.rennovel.msc.android.data.entity.PropertyDetailsEntity;
import pl.rennovel.msc.android.dto.PropertyDetailsItem;
import pl.rennovel.msc.lib.features.core.shared.Address;
import pl.rennovel.msc.lib.features.core.shared.PropertyDetails;
import pl.rennovel.msc.lib.features.v1_0.dto.AddressV10;
import pl.rennovel.msc.lib.features.v1_0.dto.PropertyDetailsV10;
import pl.rennovel.msc.lib.features.v1_2.dto.AddressV12;
import pl.rennovel.msc.lib.features.v1_2.dto.PropertyDetailsV12;

/**
 * Translate property objects.
 * <p/>
 */
public class PropertyDetailsConverterImpl implements PropertyDetailsConverter {

    @Override
    public Optional<PropertyDetailsItem> toPropertyDetailsItem(final PropertyDetailsEntity obj) {

        // The id is read into a long, while the entity is filled through int setters.
        long id = obj.getPropertyId();
        String name = obj.getName();
        Boolean armed = obj.getArmed();
        Boolean convoysEnabled = obj.getConvoysEnabled();

        // Builds two display lines; city "Krakow", code "30-001", street "Dluga" and number "5"
        // give "Krakow, 30-001" and "Dluga 5". Any null part is printed as "null" by string
        // concatenation.
        String address1 = obj.getCity() + ", " + obj.getPostalCode();
        String address2 = obj.getStreet() + " " + obj.getNumber();

        return Optional.ofNullable(new PropertyDetailsItem(id, name, address1, address2, armed, convoysEnabled));
    }

    /**
     * Leaves armed and convoysEnabled unset, because this DTO shape does not provide them.
     */
    @Override
    public Optional<PropertyDetailsEntity> toPropertyDetailsEntityOld(final PropertyDetails obj) {
        PropertyDetailsEntity ret = new PropertyDetailsEntity();
        final Address addr = obj.getAddress();

        ret.setName(obj.getName());
        ret.setCity(addr.getCity());
        ret.setNumber(addr.getNumber());
        ret.setPostalCode(addr.getCode());
        // A DTO without an address or state throws a NullPointerException here; nothing catches
        // it.
        ret.setState(addr.getState().getName());
        ret.setStreet(addr.getStreet());
        // intValue() narrows the DTO id to fit the entity's int property id, which
        // AlarmEventConverterImpl also uses for its lookup.
        ret.setPropertyId(obj.getId().intValue());
        ret.setExternalId(obj.getExternalId());
        return Optional.ofNullable(ret);
    }

    @Override
    public List<PropertyDetailsItem> toPropertyDetailsItem(final List<PropertyDetailsEntity> objList) {

        final List<PropertyDetailsItem> retList = new ArrayList<>();

        // Because every Optional is present, ifPresent always adds, and a null element fails
        // inside the single-object call.
        for (final PropertyDetailsEntity obj : objList) {
            toPropertyDetailsItem(obj).ifPresent(retList::add);
        }
        return retList;
    }

    @Override
    public List<PropertyDetailsEntity> toPropertyDetailsEntityOld(final List<PropertyDetails> objList) {

        final List<PropertyDetailsEntity> retList = new ArrayList<>();

        for (final PropertyDetails obj : objList) {
            toPropertyDetailsEntityOld(obj).ifPresent(retList::add);
        }
        return retList;
    }

    /**
     * Same mapping as the plain variant, plus armed; convoysEnabled is left unset.
     */
    @Override
    public Optional<PropertyDetailsEntity> toPropertyDetailsEntity(PropertyDetailsV10 v10) {
        PropertyDetailsEntity ret = new PropertyDetailsEntity();
        final AddressV10 addr = v10.getAddress();

        ret.setName(v10.getName());
        ret.setCity(addr.getCity());
        ret.setNumber(addr.getNumber());
        ret.setPostalCode(addr.getCode());
        ret.setState(addr.getState().getName());
        ret.setStreet(addr.getStreet());
        ret.setPropertyId(v10.getId().intValue());
        ret.setArmed(v10.getArmed());
        ret.setExternalId(v10.getExternalId());
        return Optional.ofNullable(ret);
    }

    @Override
    public List<PropertyDetailsEntity> toPropertyDetailsEntity(List<PropertyDetailsV10> objList) {
        final List<PropertyDetailsEntity> retList = new ArrayList<>();
        for (final PropertyDetailsV10 obj : objList) {
            toPropertyDetailsEntity(obj).ifPresent(retList::add);
        }
        return retList;
    }

    /**
     * The only variant that fills convoysEnabled, which toPropertyDetailsItem passes on to the
     * display item.
     */
    @Override
    public Optional<PropertyDetailsEntity> toPropertyDetailsEntityNew(PropertyDetailsV12 v12) {
        PropertyDetailsEntity ret = new PropertyDetailsEntity();
        final AddressV12 addr = v12.getAddress();

        ret.setName(v12.getName());
        ret.setCity(addr.getCity());
        ret.setNumber(addr.getNumber());
        ret.setPostalCode(addr.getCode());
        ret.setState(addr.getState().getName());
        ret.setStreet(addr.getStreet());
        ret.setPropertyId(v12.getId().intValue());
        ret.setArmed(v12.getArmed());
        ret.setExternalId(v12.getExternalId());
        ret.setConvoysEnabled(v12.getConvoysEnabled());
        return Optional.ofNullable(ret);
    }

    @Override
    public List<PropertyDetailsEntity> toPropertyDetailsEntityNew(List<PropertyDetailsV12> objList) {
        final List<PropertyDetailsEntity> retList = new ArrayList<>();
        for (final PropertyDetailsV12 obj : objList) {
            toPropertyDetailsEntityNew(obj).ifPresent(retList::add);
        }
        return retList;
    }
}
