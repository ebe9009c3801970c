package com.elrefen.messenger.fourtthplatform

import com.elrefen.fourthplatform.apiclient.InitFourthPlatformApiClient
import com.elrefen.messenger.login.bl.LogoutBL
import com.elrefen.messenger.login.task.LoginTask
import com.elrefen.messenger.login.task.RenewSessionTask

/** Fetches the 4th-platform token after a login or a renewal, unless a logout is under way. */
class InitFourthPlatformApiClientTask(
    private val client: InitFourthPlatformApiClient,
    private val logoutBl: LogoutBL,
) : LoginTask, RenewSessionTask {
    override fun canRunInBackground(): Boolean = true

    override fun execute() {
        if (!logoutBl.loggingOut.get()) client()
    }
}
