package com.elrefen.droidagent

/**
 * The device diagnostics agent, started once the user has answered the permission requests.
 */
interface DroidAgent {
    fun init()
}
