package com.elrefen.loyalty.subscriptionflow.usecase

/** Starts the permission escalation of an account the program is not open to, then goes on to [afterEscalationUrl]. */
fun interface StartPermissionEscalation {
    operator fun invoke(afterEscalationUrl: String)
}
