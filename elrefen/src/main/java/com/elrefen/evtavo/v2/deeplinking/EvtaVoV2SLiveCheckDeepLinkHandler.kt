/*
 * Deep-link handler that claims a path when EvtaVoV2's live check test accepts it, reports the
 * AUTHENTICATED requirement, and on execute starts the live check flow with the injected context.
 */
package com.elrefen.evtavo.v2.deeplinking

import android.content.Context
import android.net.Uri
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import com.elrefen.evtavo.v2.EvtaVoV2

class EvtaVoV2SLiveCheckDeepLinkHandler(
    private val evtaVoV2: EvtaVoV2,
    private val context: Context
) : DeepLinkHandler {

    override fun interceptsPath(path: String): Boolean =
        evtaVoV2.shouldInterceptLiveCheckDeepLink(path)

    override fun authenticationRequirement(): DeepLinkAuthenticationRequirement =
        DeepLinkAuthenticationRequirement.AUTHENTICATED

    /**
     * The uri is not used; nothing from it reaches the flow.
     */
    override fun execute(uri: Uri) {
        evtaVoV2.startLiveCheckFlow(context)
    }
}
