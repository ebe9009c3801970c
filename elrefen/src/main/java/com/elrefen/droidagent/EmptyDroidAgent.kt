package com.elrefen.droidagent

/**
 * The agent of builds that ship without the diagnostics SDK: starting it does nothing.
 */
class EmptyDroidAgent : DroidAgent {
    override fun init() = Unit
}
