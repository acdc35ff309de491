/*
 * Lazily created shared Jackson ObjectMapper. The first getInstance call builds it and registers
 * the Joda module so Joda time types can be read and written. Later calls return that same
 * instance.
 */
package pl.rennovel.msc.lib.features.core.shared;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;

public final class ConfiguredObjectMapper extends ObjectMapper {
    private static ConfiguredObjectMapper objectMapper = null;
    
    private ConfiguredObjectMapper() {}
    
    public static ConfiguredObjectMapper getInstance() {
        if(objectMapper == null) {
            objectMapper = new ConfiguredObjectMapper();
            objectMapper.registerModule(new JodaModule());
        }
        return objectMapper;
    }
}
