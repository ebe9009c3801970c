package com.elrefen.droidagent

/** Starts the device diagnostics agent that the build chooses (the empty one here). */
class InitDroidAgent(private val droidAgent: DroidAgent) {
    operator fun invoke() = droidAgent.init()
}
