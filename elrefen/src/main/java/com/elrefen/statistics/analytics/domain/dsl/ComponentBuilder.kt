package com.elrefen.statistics.analytics.domain.dsl

import com.elrefen.statistics.analytics.domain.properties

/**
 * Declared as read-only `Map`; `component()` merges whatever it holds into the event.
 */
class ComponentBuilder(val propertiesMap: Map<String, Any> = properties())
