/*
 * Binds the DroidAgent interface to EmptyDroidAgent, whose init does nothing.
 */
package com.elrefen.droidagent.ioc

import com.elrefen.droidagent.DroidAgent
import com.elrefen.droidagent.EmptyDroidAgent

class DroidAgentModule {
    fun provideDroidAgent(emptyDroidAgent: EmptyDroidAgent): DroidAgent = emptyDroidAgent
}
