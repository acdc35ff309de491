package pl.rennovel.msc.android.features.debugmode.converter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.data.entity.DebugModeInfoEntity;
import pl.rennovel.msc.android.mapping.converter.ConverterException;
import pl.rennovel.msc.lib.features.core.rest.debugmode.DebugModeInfoItem;
import pl.rennovel.msc.lib.features.core.rest.debugmode.SimpleHttpResponse;

public class DebugModeInfoConverterImpl implements DebugModeInfoConverter {
    private static final Logger log = LoggerFactory.getLogger(DebugModeInfoConverterImpl.class);

    @Override
    public DebugModeInfoItem toDebugModeInfoItem(DebugModeInfoEntity entity) throws ConverterException {
        DebugModeInfoItem item = new DebugModeInfoItem();
        item.setDateTime(new DateTime(entity.getDate()));
        item.setClientId(entity.getClientId());
        item.setDescription(entity.getDescription());
        item.setEmail(entity.getEmail());
        item.setDeviceId(entity.getDeviceId());

        // A response object is always attached, even when the entity holds no status or body.
        SimpleHttpResponse simpleHttpResponse = new SimpleHttpResponse();
        simpleHttpResponse.setStatusCode(entity.getStatusCode());
        simpleHttpResponse.setResponseBody(entity.getResponseBody());

        item.setSimpleHttpResponse(simpleHttpResponse);
        return item;
    }

    @Override
    public List<DebugModeInfoItem> toDebugModeInfoItem(List<DebugModeInfoEntity> entities) {
        List<DebugModeInfoItem> items = new ArrayList<>();
        for (DebugModeInfoEntity entity : entities) {
            try {
                items.add(toDebugModeInfoItem(entity));
            } catch (ConverterException e) {
                log.warn("Conversion error", e);
            }
        }
        return items;
    }

    @Override
    public DebugModeInfoEntity toDebugModeInfoEntity(DebugModeInfoItem item) throws ConverterException {
        DebugModeInfoEntity entity = new DebugModeInfoEntity();
        SimpleHttpResponse simpleHttpResponse = item.getSimpleHttpResponse();
        // Items that were never sent have no response, so status and body stay unset.
        if (simpleHttpResponse != null) {
            entity.setStatusCode(simpleHttpResponse.getStatusCode());
            entity.setResponseBody(simpleHttpResponse.getResponseBody());
        }
        entity.setDescription(item.getDescription());
        entity.setDate(item.getDateTime().toDate());
        entity.setDeviceId(item.getDeviceId());
        entity.setEmail(item.getEmail());
        return entity;
    }

    @Override
    public List<DebugModeInfoEntity> toDebugModeInfoEntity(List<DebugModeInfoItem> items) {
        List<DebugModeInfoEntity> entities = new ArrayList<>();
        for (DebugModeInfoItem item : items) {
            try {
                DebugModeInfoEntity entity = toDebugModeInfoEntity(item);
                entities.add(entity);
            } catch (ConverterException e) {
                log.warn("Conversion error", e);
            }
        }
        return entities;
    }
}
