/*
 * Adapts the start-up permissions manager to the ShouldRequestInitialPermissions use case; each
 * execute() asks the manager again and keeps no result.
 */
package com.elrefen.messenger.permissions.ioc

import com.elrefen.messenger.permissions.InitialPermissionsManager
import com.elrefen.messenger.permissions.interactor.ShouldRequestInitialPermissions

class ShouldRequestInitialPermissionsInteractor(
    private val initialPermissionsManager: InitialPermissionsManager
) : ShouldRequestInitialPermissions {
    override fun execute(): Boolean = initialPermissionsManager.shouldRequestInitialPermissions()
}
