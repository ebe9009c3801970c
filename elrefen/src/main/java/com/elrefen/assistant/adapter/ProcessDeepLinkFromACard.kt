package com.elrefen.assistant.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elrefen.assistant.ui.cards.renderers.ServicePermissionsRequest

/** Opens the link of a card's action with whatever on the device handles it. */
open class ProcessDeepLinkFromACard(private val context: Context) {
    open fun process(url: String, request: ServicePermissionsRequest) {
        processDeepLinkFromACard(url)
    }

    open fun processDeepLinkFromACard(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
