/*
 * Live EvtaVoV2Sdk implementation: the path checks test each deep-link path against a regex built
 * from a string resource, init starts the HDMobile library, and the open calls hand off to
 * EvtaVoNavigator using the caller's context rather than the constructor's.
 */
package com.elrefen.evtavo.v2.sdk

import telefonica.de.blau.R
import android.content.Context
import com.evtavo.hdmobile.HDMobileInit

class EnabledEvtaVoV2Sdk(
    private val context: Context,
    private val navigator: EvtaVoNavigator
) : EvtaVoV2Sdk {

    /**
     * Patterns are read from string resources once, at construction; an invalid pattern throws
     * here.
     */
    private val liveCheckPathRegex = Regex(context.getString(R.string.spatial_buzz_v2_deep_linking_live_check_path))
    private val networkCoveragePathRegex = Regex(context.getString(R.string.spatial_buzz_v2_deep_linking_network_coverage_path))
    private val speedTestPathRegex = Regex(context.getString(R.string.spatial_buzz_v2_deep_linking_speed_test_path))

    override fun init() {
        // Starts the HDMobile library with this context and an empty array.
        HDMobileInit.init(context, arrayOf())
    }

    /**
     * matches needs the whole path to fit the pattern, not a substring: a pattern x/y accepts x/y
     * but not x/y/z.
     */
    override fun shouldInterceptLiveCheckDeepLink(path: String): Boolean =
        liveCheckPathRegex.matches(path)

    override fun shouldInterceptNetworkCoverageDeepLink(path: String): Boolean =
        networkCoveragePathRegex.matches(path)

    override fun shouldInterceptSpeedTestDeepLink(path: String): Boolean =
        speedTestPathRegex.matches(path)

    override fun openLiveCheckFlow(context: Context) {
        navigator.openLiveCheckFlow(context)
    }

    override fun openNetworkCoverageFlow(context: Context) {
        navigator.openNetworkCoverageFlow(context)
    }

    /**
     * The contract's openSpeedTestFlow maps to navigator.openSpeedTest. EvtaVoV2 does not
     * call it for its own speed test flow.
     */
    override fun openSpeedTestFlow(context: Context) {
        navigator.openSpeedTest(context)
    }
}
