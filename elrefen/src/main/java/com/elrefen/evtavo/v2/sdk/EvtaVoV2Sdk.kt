package com.elrefen.evtavo.v2.sdk

import android.content.Context

/**
 * This is the contract of EvtaVo SDK
 */
interface EvtaVoV2Sdk {
    /**
     * Implementations decide which deep link paths match and how each flow opens. EvtaVoV2
     * forwards to this contract.
     */
    fun init()
    fun shouldInterceptLiveCheckDeepLink(path: String): Boolean
    fun shouldInterceptNetworkCoverageDeepLink(path: String): Boolean
    fun shouldInterceptSpeedTestDeepLink(path: String): Boolean
    fun openLiveCheckFlow(context: Context)
    fun openNetworkCoverageFlow(context: Context)
    fun openSpeedTestFlow(context: Context)
}
