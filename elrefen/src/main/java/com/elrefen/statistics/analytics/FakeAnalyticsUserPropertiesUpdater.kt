package com.elrefen.statistics.analytics

/**
 * Used when statistics tracking is off: user properties are never sent.
 */
class FakeAnalyticsUserPropertiesUpdater : AnalyticsUserPropertiesUpdater {
    override fun initialize() = Unit

    override fun stop() = Unit
}
