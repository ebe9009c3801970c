package com.elrefen.storage.tweaks.usecase

import com.elrefen.storage.tweaks.domain.TweakChange

/** Tells the app that a tweak changed. */
interface TweakStatusDispatcher {
    fun notifyChange(tweakChange: TweakChange)
}
