/*
 * Returns the tokens from the whitelisted token-to-package map whose package is installed on the
 * device.
 */
package com.elrefen.core.adapter.web

import android.content.Context
import com.elrefen.statistics.analytics.adapter.GetWhitelistedInstalledAppsTokens
import com.elrefen.system.isAppInstalled
import com.elrefen.web.adapter.GetWhitelistedPackagesByAppToken

class GetWhitelistedInstalledAppsTokensAdapter(
    private val context: Context,
    private val getWhitelistedPackagesByAppToken: GetWhitelistedPackagesByAppToken
) : GetWhitelistedInstalledAppsTokens {

    /**
     * buildMap keeps insertion order, so tokens follow the source map's order; e.g. {a=p1, b=p2}
     * with only p2 installed gives [b].
     */
    override fun invoke(): List<String> = buildMap {
        getWhitelistedPackagesByAppToken().forEach {
            if (context.isAppInstalled(it.value)) {
                put(it.key, it.value)
            }
        }
    }.keys.toList()
}
