package com.elrefen.pendingtasks.domain

/** The work of one pending task; it hands on to the next task through the handler when done. */
interface ExecutableTask {
    fun execute(pendingTaskHandler: PendingTaskHandler)
}

fun interface PendingTaskHandler {
    fun executeNextPendingTask()
}
