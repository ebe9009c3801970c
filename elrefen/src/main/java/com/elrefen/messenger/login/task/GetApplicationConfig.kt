package com.elrefen.messenger.login.task

import com.elrefen.messenger.login.network.ConfigApiClient
import com.elrefen.messenger.session.MessengerSession

/** Fetches the application config after a login or a renewal and keeps it in the messenger session. */
class GetApplicationConfig(
    private val session: MessengerSession,
    private val configApiClient: ConfigApiClient,
) : LoginTask, RenewSessionTask {
    override fun canRunInBackground(): Boolean = false

    override fun execute() = session.setConfig(configApiClient.getApplicationConfig())
}
