/*
 * Builds the WebView user-agent string from a base value plus space-separated tokens: version
 * tokens added beforehand, the brand and build-type extensions when not blank, a NovumUITheme
 * token and an ESIM token. addVersionExtension changes the stored base. getUserAgent reads the
 * base without changing it and queries the three adapters again on each call.
 */
package com.elrefen.web

import com.elrefen.apiclient.core.highway.adapter.IsNewDigitalHubExperienceEnabled
import com.elrefen.apiclient.core.highway.adapter.ReadDeviceSupportsEsim
import com.elrefen.web.adapter.IsPriorityUser

/**
 * This decorator augments the user agent string provided by the Android WebView to express
 * the UserAgent contract with highway backend services.
 */
open class UserAgentDecorator(
    private var userAgent: String,
    private val brandSpecificExtensions: String,
    private val buildTypeSpecificExtensions: String,
    private val versionExtensionName: String,
    private val isPriorityUser: IsPriorityUser,
    private val isNewDigitalHubExperienceEnabled: IsNewDigitalHubExperienceEnabled,
    private val readDeviceSupportsEsim: ReadDeviceSupportsEsim
) {
    /**
     * Appends to the stored base and returns this so calls can chain, but calling it twice adds
     * two tokens; base "UA", name "App" and version "1" give "UA App/1".
     */
    open fun addVersionExtension(version: String): UserAgentDecorator =
        this.also {
            userAgent = "$userAgent " + versionExtensionName.joinWithSlash(version)
        }

    open fun getUserAgent(): String =
        userAgent
            .appendIfNotBlank(brandSpecificExtensions)
            .appendIfNotBlank(buildTypeSpecificExtensions)
            .run {
                val theme = "NovumUITheme"
                // Priority users take precedence over the digital hub flag; "standard" is used
                // only when both are false.
                val themeValue = "standard".let {
                    when {
                        isPriorityUser() -> "prominent"
                        isNewDigitalHubExperienceEnabled.get() -> "digitalhub"
                        else -> it
                    }
                }
                "$this " + theme.joinWithSlash(themeValue)
            }
            .appendIfNotBlank("ESIM".joinWithSlash(readDeviceSupportsEsim().toString()))

    companion object {
        // Blank or whitespace-only input leaves the receiver unchanged; otherwise the two are
        // joined with one space.
        fun String.appendIfNotBlank(append: String) =
            append.takeUnless(String::isBlank)?.let { this.joinWithSlash(" ", it) } ?: this

        fun String.joinWithSlash(with: String) =
            this.joinWithSlash("/", with)

        fun String.joinWithSlash(sep: String, with: String) =
            "$this$sep$with"
    }
}
