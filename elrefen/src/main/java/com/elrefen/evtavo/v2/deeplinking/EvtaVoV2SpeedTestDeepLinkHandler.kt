/*
 * Deep-link handler for the speed test link: it claims a path only when EvtaVoV2's speed test
 * check accepts it and reports the AUTHENTICATED requirement, like its two sibling handlers.
 */
package com.elrefen.evtavo.v2.deeplinking

import android.content.Context
import android.net.Uri
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import com.elrefen.evtavo.v2.EvtaVoV2

class EvtaVoV2SpeedTestDeepLinkHandler(
    private val evtaVoV2: EvtaVoV2,
    private val context: Context
) : DeepLinkHandler {

    override fun interceptsPath(path: String): Boolean =
        evtaVoV2.shouldInterceptSpeedTestDeepLink(path)

    override fun authenticationRequirement(): DeepLinkAuthenticationRequirement =
        DeepLinkAuthenticationRequirement.AUTHENTICATED

    /**
     * Goes through EvtaVoV2.startSpeedTestFlow, which opens the permissions requester rather
     * than the SDK speed test.
     */
    override fun execute(uri: Uri) {
        // The incoming uri, including any query parameters, is not passed on to the flow.
        evtaVoV2.startSpeedTestFlow(context)
    }
}
