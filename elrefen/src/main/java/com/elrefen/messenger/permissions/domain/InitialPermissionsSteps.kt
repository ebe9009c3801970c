/*
 * Single-purpose use cases that forward start-up permission steps to the repository,
 * InitialPermissionsBL or InitialPermissionsManager.
 */
package com.elrefen.messenger.permissions.domain

import com.elrefen.deferred.Promise
import com.elrefen.messenger.permissions.InitialPermissionsBL
import com.elrefen.messenger.permissions.InitialPermissionsManager
import com.elrefen.messenger.permissions.data.InitialPermissionsRepository

/**
 * Reports whether the start-up permissions were already asked in this session.
 */
class AreInitialPermissionsAskedInThisSession(private val repository: InitialPermissionsRepository) {
    operator fun invoke(): Boolean = repository.areAlreadyAskedInThisSession()
}

/**
 * Records in the repository that they were asked in this session.
 */
class SetInitialPermissionsAsAskedInThisSession(private val repository: InitialPermissionsRepository) {
    operator fun invoke() = repository.setAsAlreadyAskedInThisSession()
}

/** Settles which of the app's start-up permissions are enabled. */
class BootstrapInitialPermissions(private val initialPermissionsBL: InitialPermissionsBL) {
    /**
     * The promise's types are left open here, as the BL returns them.
     */
    operator fun invoke(): Promise<*, *, *> = initialPermissionsBL.bootStrapInitialPermissions()
}

/**
 * Records the given permissions as requested, so later start-up rounds do not ask for them again.
 */
class MarkPermissionsAsAlreadyRequested(private val initialPermissionsManager: InitialPermissionsManager) {
    operator fun invoke(permissions: Set<String>) = initialPermissionsManager.markPermissionsAsAlreadyRequested(permissions)
}
