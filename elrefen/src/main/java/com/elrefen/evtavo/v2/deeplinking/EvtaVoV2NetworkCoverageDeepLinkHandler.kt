/*
 * Deep-link handler that claims a path when EvtaVoV2's network coverage check accepts it, reports
 * the AUTHENTICATED requirement, and on execute opens the network coverage flow with the injected
 * context.
 */
package com.elrefen.evtavo.v2.deeplinking

import android.content.Context
import android.net.Uri
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import com.elrefen.evtavo.v2.EvtaVoV2

class EvtaVoV2NetworkCoverageDeepLinkHandler(
    private val evtaVoV2: EvtaVoV2,
    private val context: Context
) : DeepLinkHandler {

    override fun interceptsPath(path: String): Boolean =
        evtaVoV2.shouldInterceptNetworkCoverageDeepLink(path)

    override fun authenticationRequirement(): DeepLinkAuthenticationRequirement =
        DeepLinkAuthenticationRequirement.AUTHENTICATED

    /**
     * The uri itself is ignored; only the earlier path match matters.
     */
    override fun execute(uri: Uri) {
        evtaVoV2.startNetworkCoverageFlow(context)
    }
}
