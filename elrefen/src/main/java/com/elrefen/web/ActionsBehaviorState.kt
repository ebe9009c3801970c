package com.elrefen.web

import OKL.ActionBehaviourDefaults

/**
 * Both actions start at the shared default unless given, so copy() can override just one.
 */
data class ActionsBehaviorState(
    val back: ActionBehaviour = ActionBehaviourDefaults.DEFAULT,
    val close: ActionBehaviour = ActionBehaviourDefaults.DEFAULT
)
