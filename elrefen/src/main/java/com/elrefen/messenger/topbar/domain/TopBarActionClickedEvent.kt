/*
 * Pairs a clicked icon id with the observer id it is meant for.
 */
package com.elrefen.messenger.topbar.domain

internal data class TopBarActionClickedEvent(val iconId: String, val observerId: String)
