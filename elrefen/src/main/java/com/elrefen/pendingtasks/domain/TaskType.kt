package com.elrefen.pendingtasks.domain

/** The kinds of start-up task; the string form keys the pending-task map and the stored cache. */
enum class TaskType {
    APP_CONSENTS_GATHERING,
    CONSENTS_GATHERING,
    INITIAL_PERMISSIONS,
    IN_APP_ASYNC_PENDING_MESSAGES,
    IN_APP_WELCOME_MESSAGES,
    PIN_NFE,
    PUSH_IN_APP_MESSAGES
}
