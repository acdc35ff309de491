/*
 * Groups server names under headers: headers keeps insertion order, and servers maps each header
 * to its list of servers.
 */
package pl.rennovel.msc.lib.features.core.multiLang.dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiLangServerListDto {
    private List<String> headers = new ArrayList<>();
    private Map<String, List<String>> servers = new HashMap<>();

    public List<String> getHeaders() {
        return headers;
    }

    public Map<String, List<String>> getServers() {
        return servers;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the headers list.
     */
    public String getHeaderByIndex(int index) {
        return headers.get(index);
    }

    public List<String> getServersByHeader(String header) {
        // Returns null for a header that has no stored list.
        return servers.get(header);
    }

    public void addHeader(String header) {
        // A linear contains check keeps headers free of duplicates.
        if (!headers.contains(header))
            headers.add(header);
    }

    public void addServers(String header, List<String> listServers) {
        // The first list stored for a header wins, and later calls are ignored, unless the stored
        // value is null.
        if (servers.get(header) == null)
            servers.put(header, listServers);
    }


}
