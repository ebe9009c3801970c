/*
 * Pairs the behaviours of the back and close actions, both defaulting to DefaultActionBehaviour.
 */
package com.elrefen.web

data class ActionsBehaviorState(
    val back: ActionBehaviour = DefaultActionBehaviour,
    val close: ActionBehaviour = DefaultActionBehaviour
)
