/*
 * Outcome of ScreenStateBL.update: whether the current screen name changed.
 */
package com.elrefen.statistics.analytics.domain

sealed class UpdateResult {
    object Unchanged : UpdateResult()
    object Changed : UpdateResult()
}
