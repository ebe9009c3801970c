/*
 * Gathers the three EvtaVoV2 deep-link handlers; invoking the instance returns a new list of them,
 * live check first, then network coverage, then speed test.
 */
package com.elrefen.evtavo.v2.deeplinking

import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler

class EvtaVoV2DeepLinkHandlers(
    private val liveCheckDeepLinkHandler: EvtaVoV2SLiveCheckDeepLinkHandler,
    private val networkCoverageDeepLinkHandler: EvtaVoV2NetworkCoverageDeepLinkHandler,
    private val speedTestDeepLinkHandler: EvtaVoV2SpeedTestDeepLinkHandler
) {
    operator fun invoke(): List<DeepLinkHandler> = listOf(
        liveCheckDeepLinkHandler,
        networkCoverageDeepLinkHandler,
        speedTestDeepLinkHandler
    )
}
