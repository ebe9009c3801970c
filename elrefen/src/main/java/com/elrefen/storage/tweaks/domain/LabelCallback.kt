/*
 * Singleton no-op function value: invoking it does nothing and returns Unit.
 */
package com.elrefen.storage.tweaks.domain

internal object LabelCallback : () -> Unit {
    override fun invoke() {}
}
