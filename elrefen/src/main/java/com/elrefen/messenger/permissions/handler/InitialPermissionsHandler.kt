package com.elrefen.messenger.permissions.handler

/** Takes the start-up permissions' steps from the main screen: the explaining screen closed, the system's answer. */
interface InitialPermissionsHandler {
    fun onInitialPermissionsExplained()

    fun onRequestPermissionsResult(requestCode: Int, permissions: Set<String>)
}
