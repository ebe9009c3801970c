package com.elrefen.core.adapter.loyalty

import com.elrefen.loyalty.subscriptionflow.usecase.StartPermissionEscalation
import com.elrefen.messenger.global.novum.usecase.RouteToMainAndStartEscalationFlow

/** The escalation starts from the main screen, which then opens the URL. */
class StartPermissionEscalationAdapter(
    private val routeToMainAndStartEscalationFlow: RouteToMainAndStartEscalationFlow
) : StartPermissionEscalation {
    override fun invoke(afterEscalationUrl: String) = routeToMainAndStartEscalationFlow(afterEscalationUrl)
}
