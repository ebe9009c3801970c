/*
 * Creates new, empty LinkedHashMaps, so properties keep their insertion order.
 */
package com.elrefen.statistics.analytics.domain;

import java.util.LinkedHashMap;
import java.util.Map;

final class PropertiesMap {
    private PropertiesMap() {}

    static Map<String, Object> create() {
        return new LinkedHashMap<>();
    }
}
