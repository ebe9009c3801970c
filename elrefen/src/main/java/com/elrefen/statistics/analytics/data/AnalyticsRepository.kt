/*
 * Keeps the names of user properties that have been set so they can all be cleared later, by
 * delegating to AnalyticsStorage.
 */
package com.elrefen.statistics.analytics.data

open class AnalyticsRepository(private val storage: AnalyticsStorage) {

    open fun setUserPropertyKey(name: String) {
        storage.setUserProperty(name)
    }

    open fun clearKeys(): Set<String> = storage.clear()
}
