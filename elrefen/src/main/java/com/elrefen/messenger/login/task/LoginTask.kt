package com.elrefen.messenger.login.task

/** A task that runs once the login's session info is applied. */
interface LoginTask {
    @Throws(LoginTaskException::class)
    fun execute()

    fun canRunInBackground(): Boolean
}
