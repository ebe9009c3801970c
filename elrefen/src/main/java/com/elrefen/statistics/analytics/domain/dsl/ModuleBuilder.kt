package com.elrefen.statistics.analytics.domain.dsl

import com.elrefen.statistics.analytics.domain.properties

/**
 * Declared as read-only `Map`; `module()` merges whatever it holds into the event.
 */
class ModuleBuilder(val propertiesMap: MutableMap<String, Any> = properties()) {

    /** As with content, a null from the block is stored as "not_apply". */
    fun name(block: () -> String?) {
        propertiesMap["module_name"] = block() ?: "not_apply"
    }

    fun value(block: () -> String?) {
        propertiesMap["module_value"] = block() ?: "not_apply"
    }
}
