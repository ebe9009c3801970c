package com.elrefen.assistant.ui.views

import com.elrefen.assistant.domain.model.AssistantState
import com.elrefen.commons.ui.BaseFragment

/** A state screen of the assistant that animates out before the next state shows. */
abstract class AssistantAnimatedFragment : BaseFragment() {
    abstract fun executeEndAnimation(newState: AssistantState, listener: EndAnimationListener)
}

/** Told when a state screen's exit animation is over. */
interface EndAnimationListener {
    fun onFinish()
}
