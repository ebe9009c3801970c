/*
 * Returns a fresh random UUID string on each call, for use as an observer id.
 */
package com.elrefen.messenger.topbar.domain

import java.util.UUID
import javax.inject.Inject

class TopBarActionClickedObserverIdGenerator @Inject constructor() {
    fun getNewObserverId(): String = UUID.randomUUID().toString()
}
