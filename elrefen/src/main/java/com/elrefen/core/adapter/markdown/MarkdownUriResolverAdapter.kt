package com.elrefen.core.adapter.markdown

import android.net.Uri
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback
import com.elrefen.ui.utils.markdown.MarkdownUriResolver

/** A link tapped in markdown text goes where an app link goes: its screen, else the web view. */
class MarkdownUriResolverAdapter(
    private val processDeepLinkWithWebViewFallback: ProcessDeepLinkWithWebViewFallback
) : MarkdownUriResolver {
    override fun process(url: String, needsAuthentication: Boolean) {
        processDeepLinkWithWebViewFallback(Uri.parse(url), needsAuthentication)
    }
}
