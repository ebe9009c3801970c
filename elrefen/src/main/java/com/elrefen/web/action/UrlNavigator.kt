/*
 * Creates a NavigationBuilder for each URL and fills its starting configuration from three lookups
 * made at creation time: the navigation mode for the URL, whether the parsed URI is secure, and
 * the current unknown-domain setting. It also passes on its shared intent provider, protocol
 * router and context.
 */
package com.elrefen.web.action

import android.content.Context
import android.net.Uri
import com.elrefen.web.SecureUriValidator
import com.elrefen.web.adapter.GetWebConfiguration
import com.elrefen.web.protocolurl.external.ExternalProtocolRouter
import com.elrefen.web.ui.toWebUIConfiguration
import com.elrefen.web.usecase.GetWebNavigationModeForUrl
import com.elrefen.web.usecase.OpenUrlIntentProvider

class UrlNavigator(
    private val openUrlIntentProvider: OpenUrlIntentProvider,
    private val externalProtocolRouter: ExternalProtocolRouter,
    private val context: Context,
    private val getWebNavigationModeForUrl: GetWebNavigationModeForUrl,
    private val secureUriValidator: SecureUriValidator,
    private val getWebConfiguration: GetWebConfiguration,
) {
    /**
     * Each call runs the mode lookup synchronously and reads the web configuration again, so later
     * changes show up only in builders created afterwards.
     */
    fun builder(url: String): NavigationBuilder {
        val navMode = getWebNavigationModeForUrl.executeSync(url)
        val parsedUrl = Uri.parse(url)
        return NavigationBuilder(
            openUrlIntentProvider = openUrlIntentProvider,
            externalProtocolRouter = externalProtocolRouter,
            context = context,
            webUIConfiguration = navMode.toWebUIConfiguration(
                homeUrl = url,
                isSecureDomain = secureUriValidator.isSecure(parsedUrl),
                loadUnknownDomainsExternally = getWebConfiguration.execute().loadUnknownDomainsExternally,
            ),
        )
    }

    companion object
}
