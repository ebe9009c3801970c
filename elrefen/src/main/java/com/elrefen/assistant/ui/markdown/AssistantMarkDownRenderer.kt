/*
 * Renders markdown through the shared MarkDownRenderer, but builds link spans with a
 * MarkdownSpanFactory created from this renderer and 0; all other rendering behaviour comes from
 * the base class.
 */
package com.elrefen.assistant.ui.markdown

import OKL.MarkdownSpanFactory
import android.content.Context
import com.elrefen.ui.utils.markdown.MarkDownRenderer
import com.elrefen.ui.utils.markdown.MarkdownUriResolver
import com.elrefen.ui.utils.markdown.markwon.MarkwonProvider
import io.noties.markwon.SpanFactory

/**
 * Extends the custom MarkDownRenderer with the assistant's own link span factory.
 */
class AssistantMarkDownRenderer(
    uriResolver: MarkdownUriResolver,
    markwonProvider: MarkwonProvider,
    context: Context
) : MarkDownRenderer(uriResolver, markwonProvider, context) {

    override fun createLinkSpanFactory(useInternalBrowser: Boolean): SpanFactory {
        return MarkdownSpanFactory(this, 0)
    }
}
