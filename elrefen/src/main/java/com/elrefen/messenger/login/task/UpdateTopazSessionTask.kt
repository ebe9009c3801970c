/*
 * Tells Topaz of a new session; as both task types, it sits in both provider lists.
 */
package com.elrefen.messenger.login.task

import com.elrefen.topaz.Topaz

class UpdateTopazSessionTask(private val topaz: Topaz) : LoginTask, RenewSessionTask {
    override fun canRunInBackground(): Boolean = true

    override fun execute() = topaz.onNewSession()
}
