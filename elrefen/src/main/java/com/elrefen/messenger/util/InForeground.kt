/*
 * Holds a mutable foreground flag, false until set() and cleared by reset().
 */
package com.elrefen.messenger.util

open class InForeground {

    private var foreground: Boolean = false

    fun set() {
        foreground = true
    }

    fun reset() {
        foreground = false
    }

    open fun get(): Boolean = foreground
}
