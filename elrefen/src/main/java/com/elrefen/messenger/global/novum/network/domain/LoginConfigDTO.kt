/*
 * Plain holders for the backend's login config and its legal links. Every config field may be
 * missing: the texts and lists default to null, the SSO browser defaults to off and the exit
 * confirmation to on.
 */
package com.elrefen.messenger.global.novum.network.domain

/** The backend's login config: the OpenID page and the start screen's links. */
class LoginConfigDTO(
    @JvmField val openIdConfig: OpenIdConfigDTO? = null,
    @JvmField val smsAutoFill: SmsAutoFillDTO? = null,
    @JvmField val tocUrl: String? = null,
    @JvmField val signUpUrl: String? = null,
    @JvmField val useSsoBrowser: Boolean = false,
    @JvmField val legalLinks: List<LegalLinkDTO>? = null,
    @JvmField val nonClientsUrl: String? = null,
)

class OpenIdConfigDTO(
    @JvmField val url: String? = null,
    @JvmField val returnUrlRegEx: String? = null,
    @JvmField val showExitConfirmation: Boolean = true,
)

class LegalLinkDTO(@JvmField val title: String, @JvmField val link: String)
