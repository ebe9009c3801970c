/*
 * Appends the configured login query parameter to an OpenID URL only when the config is present
 * and enabled; otherwise the URL is returned unchanged.
 */
package com.elrefen.messenger.global.novum.usecase

import com.elrefen.messenger.digitalhub.domain.NewDigitalHubExperienceConfig

open class GetAuthorizeUrl {

    open operator fun invoke(newDigitalHubExperienceConfig: NewDigitalHubExperienceConfig?, openIdUrl: String): String {
        var authorizeUrl = openIdUrl
        if (newDigitalHubExperienceConfig?.isEnabled == true) {
            val loginQueryParams = newDigitalHubExperienceConfig.loginQueryParam
            if (!loginQueryParams.isNullOrEmpty()) {
                // A URL without "?" gets "?a=b" appended, and one that already has "?" gets
                // "&a=b".
                val prefix = if (openIdUrl.contains("?")) "&" else "?"
                authorizeUrl += "$prefix${newDigitalHubExperienceConfig.loginQueryParam}"
            }
        }
        return authorizeUrl
    }
}
