/*
 * Snapshot of the web screen's state. By default it is still connecting and has no debug info.
 */
package com.elrefen.web

data class WebState(
    val status: Status = Status.Loading.Connecting,
    val toolbarState: ToolbarState = ToolbarState(),
    val actionsBehaviorState: ActionsBehaviorState = ActionsBehaviorState(),
    val debugInfo: DebugInfo? = null
)
