package com.elrefen.core.adapter.esim

import android.net.Uri
import com.elrefen.esim.adapter.OpenAccountUrlToForceAReload
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback

/** The account page the eSIM flow ends on opens as the app opens its links: one of its deep links, else its web view. */
class OpenAccountUrlToForceAReloadAdapter(private val fallback: ProcessDeepLinkWithWebViewFallback) : OpenAccountUrlToForceAReload {
    override fun invoke(url: String) {
        fallback(Uri.parse(url))
    }
}

/** Binds what the eSIM flow's screen asks of the app. */
open class EsimActivityCoreModule {
    open fun provideOpenAccountUrlToForceAReload(adapter: OpenAccountUrlToForceAReloadAdapter): OpenAccountUrlToForceAReload = adapter
}
