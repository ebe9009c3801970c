package com.elrefen.core.adapter.web

import com.elrefen.messenger.config.ioc.GetTopModeHomeUrls

/** The home addresses of the web sections tab's top-mode pages. */
class GetTopModeHomeUrlsAdapter(private val getTopModeHomeUrls: GetTopModeHomeUrls) : com.elrefen.web.adapter.GetTopModeHomeUrls {
    override fun invoke(): List<String> = getTopModeHomeUrls()
}
