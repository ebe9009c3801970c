package com.elrefen.loyalty.subscriptionflow.deeplinking

import android.net.Uri
import com.elrefen.core.util.ResourceProvider
import com.elrefen.loyalty.subscriptionflow.navigation.SubscriptionFlowNavigation
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import telefonica.de.blau.R

/**
 * A club item's link to take part opens its subscription flow; after a permission escalation the
 * app comes back to the same link.
 */
class LoyaltySubscriptionFlowDeepLinkHandler(
    resourceProvider: ResourceProvider,
    private val subscriptionFlowNavigation: SubscriptionFlowNavigation
) : DeepLinkHandler {

    private val pathRegex = Regex(resourceProvider.getString(R.string.deep_linking_loyalty_subscription_flow_path))

    override fun interceptsPath(path: String) = pathRegex.matches(path)

    override fun execute(uri: Uri) {
        // The item's id is the segment before the action's.
        val id = uri.pathSegments.getOrNull(uri.pathSegments.size - 2) ?: return
        subscriptionFlowNavigation.open(id, uri.toString())
    }

    override fun authenticationRequirement() = DeepLinkAuthenticationRequirement.AUTHENTICATED
}
