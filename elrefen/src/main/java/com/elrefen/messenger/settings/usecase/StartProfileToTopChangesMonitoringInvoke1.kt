package com.elrefen.messenger.settings.usecase

/**
 * Function object that passes each given avatar path to profileToTopBL.
 */
internal class StartProfileToTopChangesMonitoringInvoke1(private val monitoring: StartProfileToTopChangesMonitoring): (String) -> Unit {
    override fun invoke(it: String) {
        monitoring.profileToTopBL.updateAvatarPathTo(it)
    }
}
