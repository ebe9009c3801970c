/*
 * Holds the fixed parts of the user-agent setup, so callers supply only the WebView's default user
 * agent when they need a decorator.
 */
package com.elrefen.web

import com.elrefen.apiclient.core.highway.adapter.IsNewDigitalHubExperienceEnabled
import com.elrefen.apiclient.core.highway.adapter.ReadDeviceSupportsEsim
import com.elrefen.web.adapter.IsPriorityUser

open class UserAgentDecoratorFactory(
    private val brandSpecificExtensions: String,
    private val buildTypeSpecificExtensions: String,
    private val versionExtensionName: String,
    private val isPriorityUser: IsPriorityUser,
    private val isNewDigitalHubExperienceEnabled: IsNewDigitalHubExperienceEnabled,
    private val readDeviceSupportsEsim: ReadDeviceSupportsEsim
) {
    /**
     * Returns a new decorator on each call, so version tokens added to one decorator never appear
     * in another, while all of them share the same adapters.
     */
    open fun newDecorator(defaultUserAgent: String): UserAgentDecorator =
        UserAgentDecorator(
            defaultUserAgent,
            brandSpecificExtensions,
            buildTypeSpecificExtensions,
            versionExtensionName,
            isPriorityUser,
            isNewDigitalHubExperienceEnabled,
            readDeviceSupportsEsim
        )
}
