/*
 * Starts and stops the user property updates; FakeAnalyticsUserPropertiesUpdater does nothing for
 * both.
 */
package com.elrefen.statistics.analytics

interface AnalyticsUserPropertiesUpdater {
    fun initialize()
    fun stop()
}
