package com.elrefen.core.adapter.web

import com.elrefen.web.adapter.GetWhitelistedPackagesByAppToken

/**
 * The apps that web pages may ask about (GET_APP_METADATA) and open (`open-app://`), by the token
 * a page names them with. The tree gives no list: it holds the one app the web code itself names
 * (WhatsApp, whose links the external protocol router hands over).
 */
class GetWhitelistedPackagesByAppTokenAdapter : GetWhitelistedPackagesByAppToken {
    override fun invoke(): Map<String, String> = mapOf("whatsapp" to "com.whatsapp")
}
