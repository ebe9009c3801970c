/*
 * A one-argument callback over Unit whose invoke ignores its argument and does nothing.
 */
package com.elrefen.messenger.tweaks.usecase.ioc

import kotlin.jvm.internal.Lambda

internal class ChangeEndpointIgnoreCompletion : Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        // do nothing
    }
}
