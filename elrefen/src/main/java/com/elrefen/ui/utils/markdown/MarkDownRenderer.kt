/*
 * Turns message text into styled text by the per-message markdown options, either returning it or
 * placing it in a TextView. Each call builds a fresh Markwon through the provider, using a link
 * span factory from an overridable hook, and skips markdown entirely when the options turn it off.
 */
package com.elrefen.ui.utils.markdown

import shared.LinkSpanFactory
import android.content.Context
import android.widget.TextView
import com.elrefen.ui.utils.markdown.markwon.MarkwonProvider
import com.elrefen.ui.utils.markdown.options.MarkdownMessageOptions
import io.noties.markwon.Markwon
import io.noties.markwon.SpanFactory

open class MarkDownRenderer(
    val uriResolver: MarkdownUriResolver,
    val markwonProvider: MarkwonProvider,
    val context: Context
) {

    /**
     * linkNeedsAuthentication() is read for both the span factory and the click resolver, so both
     * see the same flag.
     */
    fun createMarkwon(options: MarkdownMessageOptions): Markwon {
        return markwonProvider.get(
            context,
            createLinkSpanFactory(options.linkNeedsAuthentication()),
            options.isLinkMarkdownEnabled,
            options.isListMarkdownEnabled,
            options.linkNeedsAuthentication()
        )
    }

    open fun render(
        markdownMessageOptions: MarkdownMessageOptions,
        textToFormat: CharSequence
    ): CharSequence {
        if (!markdownMessageOptions.isMarkdownEnabled) {
            return textToFormat
        }

        // Parsing works on the String copy, so any spans already on the input are not kept.
        val markwon = createMarkwon(markdownMessageOptions)
        return markwon.toMarkdown(textToFormat.toString())
    }

    open fun renderIntoTextView(
        markdownMessageOptions: MarkdownMessageOptions,
        textToFormat: CharSequence,
        textView: TextView
    ) {
        if (!markdownMessageOptions.isMarkdownEnabled) {
            textView.text = textToFormat
            return
        }

        val markwon = createMarkwon(markdownMessageOptions)
        val parsedMarkdown = markwon.toMarkdown(textToFormat.toString())

        // setParsedMarkdown, unlike assigning text directly, lets the registered plugins run their
        // before and after set-text steps on this TextView.
        markwon.setParsedMarkdown(textView, parsedMarkdown)
    }

    open fun createLinkSpanFactory(needsAuthentication: Boolean): SpanFactory =
        LinkSpanFactory(this, needsAuthentication)
}
