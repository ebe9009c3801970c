/*
 * Builds a new Markwon on each call with image, strikethrough and the custom plugin, so each
 * message can differ in link and list handling.
 */
package com.elrefen.ui.utils.markdown.markwon

import android.content.Context
import com.elrefen.core.util.ResourceProvider
import com.elrefen.ui.utils.markdown.MarkdownUriResolver
import io.noties.markwon.Markwon
import io.noties.markwon.SpanFactory
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.image.ImagesPlugin

class MarkwonProvider(
    private val uriResolver: MarkdownUriResolver,
    private val resourceProvider: ResourceProvider
) {
    fun get(
        context: Context,
        linkSpanFactory: SpanFactory?,
        isLinkEnabled: Boolean,
        isListEnabled: Boolean,
        needsAuthentication: Boolean
    ): Markwon {
        return Markwon.builder(context)
            .usePlugin(ImagesPlugin.create())
            .usePlugin(StrikethroughPlugin.create())
            .usePlugin(
                CustomMarkwonPlugin.create(
                    linkSpanFactory,
                    isLinkEnabled,
                    isListEnabled,
                    resourceProvider
                ) { _, link: String ->
                    uriResolver.process(link, needsAuthentication)
                }
            ).build()
    }
}
