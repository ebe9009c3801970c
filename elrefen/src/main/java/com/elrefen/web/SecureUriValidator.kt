/*
 * Decides whether a Uri may be loaded: either its host passes isSecureHost, or it is a file Uri
 * under /android_asset/ with no '..' path segment.
 */
package com.elrefen.web

import android.net.Uri
import com.elrefen.web.adapter.GetWebConfiguration
import com.elrefen.web.adapter.HasLoggedAccount
import com.elrefen.web.adapter.IsValidDeepLinkHost

open class SecureUriValidator(
    private val getWebConfiguration: GetWebConfiguration,
    private val hasLoggedAccount: HasLoggedAccount,
    private val isValidDeepLinkHost: IsValidDeepLinkHost,
) {
    // When crashOnUnknownDomain is null, the web configuration decides
    open fun isSecure(
        uri: Uri,
        crashOnUnknownDomain: Boolean? = null,
    ): Boolean {
        // The explicit argument wins over the configuration. The resolved non-null value is passed
        // down, so isSecureHost does not resolve it again.
        val allowUnknown = crashOnUnknownDomain ?: getWebConfiguration.execute().crashOnLoadingUnknownDomain
        val isSecureHost = uri.host?.let { host ->
            uri.isHierarchical &&
                uri.host != null &&
                isSecureHost(host, allowUnknown)
        } ?: false

        return if (isSecureHost) {
            true
        } else {
            uri.scheme == "file" && uri.path?.
                startsWith("/android_asset/") == true &&
                uri.pathSegments.none { it == ".." }
        }
    }

    open fun isSecureHost(
        host: String,
        crashOnUnknownDomain: Boolean?,
    ): Boolean {
        val webConfig = getWebConfiguration.execute()
        val domains = webConfig.allowedDomains

        // With a logged account, a host must equal an allowedDomains entry or be a subdomain of
        // one. For example.com, m.example.com passes and badexample.com fails, and the entry
        // .example.com also accepts example.com. Without an account, only the deep-link host check
        // counts.
        val isSecure = if (hasLoggedAccount()) {
            domains.any { domain ->
                host == domain ||
                    host.endsWith(".$domain") ||
                    (domain.startsWith(".") && (host.endsWith(domain) || host == domain.substring(1)))
            }
        } else {
            isValidDeepLinkHost(host)
        }

        // When the flag is true, a rejected host throws instead of returning false.
        if ((crashOnUnknownDomain ?: getWebConfiguration.execute().crashOnLoadingUnknownDomain) && !isSecure) {
            throw RuntimeException("[$host] cannot be considered a secure domain!")
        }

        return isSecure
    }

    companion object
}
