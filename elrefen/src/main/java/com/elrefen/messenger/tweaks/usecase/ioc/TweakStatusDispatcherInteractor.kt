/*
 * Adapts TweakValueUpdateDispatcher to the TweakStatusDispatcher interface by passing each
 * notifyChange call straight through with the same TweakChange and adding no logic.
 */
package com.elrefen.messenger.tweaks.usecase.ioc

import OKL.TweakValueUpdateDispatcher

import com.elrefen.storage.tweaks.domain.TweakChange
import com.elrefen.storage.tweaks.usecase.TweakStatusDispatcher

class TweakStatusDispatcherInteractor(private val tweakValueUpdateDispatcher: TweakValueUpdateDispatcher) :
    TweakStatusDispatcher {
    override fun notifyChange(tweakChange: TweakChange) = tweakValueUpdateDispatcher.notifyChange(tweakChange)
}
