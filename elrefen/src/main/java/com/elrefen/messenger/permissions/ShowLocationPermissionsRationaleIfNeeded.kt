package com.elrefen.messenger.permissions

/** Explains why location is asked where the system needs it, then goes on. */
fun interface ShowLocationPermissionsRationaleIfNeeded {
    operator fun invoke(permissions: Set<String>, andThen: () -> Unit)
}
