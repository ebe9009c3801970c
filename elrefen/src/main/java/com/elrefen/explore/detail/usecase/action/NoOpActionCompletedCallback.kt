/*
 * A singleton no-argument callback whose invocation has no effect.
 */
package com.elrefen.explore.detail.usecase.action

internal object NoOpActionCompletedCallback : () -> Unit {
    override fun invoke() {
    }
}
