/*
 * Wires tweak status dispatching by building the interactor around a TweakValueUpdateDispatcher
 * and then exposing it under the TweakStatusDispatcher interface.
 */
package com.elrefen.messenger.tweaks.ioc

import OKL.TweakValueUpdateDispatcher

import com.elrefen.messenger.tweaks.usecase.ioc.TweakStatusDispatcherInteractor
import com.elrefen.storage.tweaks.usecase.TweakStatusDispatcher

class TweakModule {

    fun provideTweakStatusDispatcherInteractor(
        tweakValueUpdateDispatcher: TweakValueUpdateDispatcher
    ) = TweakStatusDispatcherInteractor(tweakValueUpdateDispatcher)

    /**
     * Returns the same interactor instance, typed as the interface.
     */
    fun provideTweakStatusDispatcher(
        impl: TweakStatusDispatcherInteractor
    ): TweakStatusDispatcher = impl
}
