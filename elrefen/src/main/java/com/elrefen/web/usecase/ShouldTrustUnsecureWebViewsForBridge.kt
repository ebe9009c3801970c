package com.elrefen.web.usecase

import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository

/**
 * This decides if we should allow the javascript bridge of the WebView to be set up for WebViews on unsecure URLs,
 * which is the case when the tweak to allow all URLs is enabled.
 */
class ShouldTrustUnsecureWebViewsForBridge(private val tweakRepository: TweakRepository) {

    /**
     * An unset tweak counts as disabled, so by default unsecure URLs do not get the bridge.
     */
    operator fun invoke(): Boolean =
        tweakRepository.getBoolean(TweakId.WEBVIEWS_ALLOW_ALL_URLS).orElse(false) == true
}
