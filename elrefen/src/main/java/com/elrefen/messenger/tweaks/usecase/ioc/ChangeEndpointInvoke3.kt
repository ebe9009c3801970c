package com.elrefen.messenger.tweaks.usecase.ioc

import kotlin.jvm.internal.Lambda

internal class ChangeEndpointInvoke3 : Lambda<Unit>(1), Function1<Unit, Unit> {
    /**
     * The Unit result carries nothing, so completion of this step is ignored.
     */
    override fun invoke(it: Unit) {
        // do nothing
    }
}
