package com.elrefen.messenger.global.novum.domain.model

/** Where a login goes next: the main screen, back into an escalation, or a feedback to show first. */
enum class LoginStepType {
    MAIN, ESCALATION, FEEDBACK
}
