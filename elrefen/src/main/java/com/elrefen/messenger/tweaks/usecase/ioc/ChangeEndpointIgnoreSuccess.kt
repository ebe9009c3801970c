/*
 * A no-op callback that takes a Unit argument, returns Unit and does no work.
 */
package com.elrefen.messenger.tweaks.usecase.ioc

import kotlin.jvm.internal.Lambda

internal class ChangeEndpointIgnoreSuccess : Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        // do nothing
    }
}
