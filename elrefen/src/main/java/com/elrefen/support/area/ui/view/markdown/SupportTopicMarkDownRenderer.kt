/*
 * Renders support topic markdown through the shared MarkDownRenderer, replacing only the factory
 * that builds link spans.
 */
package com.elrefen.support.area.ui.view.markdown

import OKL.MarkdownSpanFactory

import android.content.Context

import com.elrefen.ui.utils.markdown.MarkDownRenderer
import com.elrefen.ui.utils.markdown.MarkdownUriResolver
import com.elrefen.ui.utils.markdown.markwon.MarkwonProvider

import io.noties.markwon.SpanFactory

class SupportTopicMarkDownRenderer(
    uriResolver: MarkdownUriResolver,
    markwonProvider: MarkwonProvider,
    context: Context
) : MarkDownRenderer(uriResolver, markwonProvider, context) {
    /**
     * Each call returns a new MarkdownSpanFactory built from this renderer, whatever value
     * opensInWebview has.
     */
    override fun createLinkSpanFactory(opensInWebview: Boolean): SpanFactory = MarkdownSpanFactory(this, 1)
}
