package com.elrefen.messenger.permissions.interactor

/** Whether any start-up permission is still to be asked. */
interface ShouldRequestInitialPermissions {
    fun execute(): Boolean
}
