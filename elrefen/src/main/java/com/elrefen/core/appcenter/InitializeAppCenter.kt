package com.elrefen.core.appcenter

/**
 * Stand-in: the crash and distribution SDK (App Center) is not in this build, so its start
 * starts nothing.
 */
class InitializeAppCenter {
    operator fun invoke() = Unit
}
