package com.elrefen.messenger.permissions.domain

import com.elrefen.messenger.permissions.data.InitialPermissionsRepository

/**
 * Moves the asked permissions of older installs into the current keys; the stored form has not
 * changed yet, so there is nothing to move.
 */
open class MigratePersistedDataIfNeeded(private val repository: InitialPermissionsRepository) {
    open operator fun invoke() = Unit
}
