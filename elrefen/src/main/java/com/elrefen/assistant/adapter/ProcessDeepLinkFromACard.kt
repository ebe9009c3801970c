package com.elrefen.assistant.adapter

import com.elrefen.assistant.ui.cards.renderers.ServicePermissionsRequest

/** Opens the link of a card's action. */
interface ProcessDeepLinkFromACard {
    fun process(url: String, request: ServicePermissionsRequest)

    fun processDeepLinkFromACard(url: String)
}
