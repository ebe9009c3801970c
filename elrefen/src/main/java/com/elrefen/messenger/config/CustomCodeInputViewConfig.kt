package com.elrefen.messenger.config

/** How code input fields behave: the pause after the last digit before the code is handed on. */
object CustomCodeInputViewConfig {
    @JvmStatic
    fun getOnCompleteDelay(): Int = 200
}
