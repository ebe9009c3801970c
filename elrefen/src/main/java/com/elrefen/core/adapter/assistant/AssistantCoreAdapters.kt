package com.elrefen.core.adapter.assistant

import android.net.Uri
import com.elrefen.assistant.adapter.ProcessDeepLinkFromACard
import com.elrefen.assistant.ui.cards.renderers.ServicePermissionsRequest
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback

/** A card's link opens as the app opens its links: one of its deep links, else its web view. */
class ProcessDeepLinkFromACardAdapter(private val fallback: ProcessDeepLinkWithWebViewFallback) : ProcessDeepLinkFromACard {
    override fun process(url: String, request: ServicePermissionsRequest) {
        processDeepLinkFromACard(url)
    }

    override fun processDeepLinkFromACard(url: String) {
        fallback(Uri.parse(url))
    }
}

/** Binds what the assistant asks of the app. */
open class AssistantCoreModule {
    open fun provideProcessDeepLinkFromACard(adapter: ProcessDeepLinkFromACardAdapter): ProcessDeepLinkFromACard = adapter
}
