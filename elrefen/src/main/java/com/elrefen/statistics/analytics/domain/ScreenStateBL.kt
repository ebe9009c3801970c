/*
 * Keeps the current and previous screen names and a screen id that update changes together.
 */
package com.elrefen.statistics.analytics.domain

open class ScreenStateBL {

    open var previousScreen: String? = null
        protected set

    open var currentScreen: String? = null
        protected set

    open var screenId: ScreenId = ScreenId.Default()
        protected set

    open fun update(name: String): UpdateResult {
        return if (name != currentScreen) {
            screenId = ScreenId.Unique()
            // Must run before currentScreen is replaced, or the old name is lost.
            previousScreen = currentScreen
            currentScreen = name
            UpdateResult.Changed
        } else {
            UpdateResult.Unchanged
        }
    }
}
