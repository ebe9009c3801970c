package com.elrefen.messenger.strictmode.usecase

/** Sets the strict mode checks up as the build and its tweaks ask. */
interface ConfigureStrictModeChecks {
    fun execute()
}
