package com.elrefen.statistics.analytics.domain.dsl

import com.elrefen.statistics.analytics.domain.properties

/**
 * Declared as read-only `Map`; `module()` merges whatever it holds into the event.
 */
class ModuleBuilder(val propertiesMap: Map<String, Any> = properties())
