/*
 * Customises a Markwon instance for message text. It routes link clicks to a callback, picks span
 * factories for links, bold, underline and list items, adds custom strikethrough and underline
 * delimiters, can turn off list parsing, and changes how emphasis and soft line breaks render.
 * Markwon calls the configure methods while building, and the companion offers one setup for
 * interactive messages and one for notifications without links or lists.
 */
package com.elrefen.ui.utils.markdown.markwon

import shared.ListItemSpanFactory
import android.graphics.Typeface
import android.view.View
import com.elrefen.core.util.ResourceProvider
import com.elrefen.ui.utils.markdown.markwon.node.CustomStrongEmphasis
import com.elrefen.ui.utils.markdown.markwon.node.CustomUnderline
import com.elrefen.ui.utils.markdown.markwon.processor.CustomStrikethroughDelimiterProcessor
import com.elrefen.ui.utils.markdown.markwon.processor.CustomUnderlineDelimiterProcessor
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.factory.StrongEmphasisSpanFactory
import org.commonmark.internal.DocumentParser
import org.commonmark.node.Block
import org.commonmark.node.Emphasis
import org.commonmark.node.Link
import org.commonmark.node.ListBlock
import org.commonmark.node.ListItem
import org.commonmark.node.SoftLineBreak
import org.commonmark.parser.Parser

class CustomMarkwonPlugin(
    private val strongEmphasisSpanFactory: SpanFactory,
    private val linkSpanFactory: SpanFactory?,
    private val isLinkEnabled: Boolean,
    private val isListEnabled: Boolean,
    private val resourceProvider: ResourceProvider,
    private val uriResolver: (View, String) -> Unit
) : AbstractMarkwonPlugin() {
    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
        // The callback is adapted to Markwon's link resolver, which receives the view and the link
        // destination.
        builder.linkResolver(uriResolver::invoke)
    }

    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        // Links on with a factory replaces the link span, links on without one keeps Markwon's
        // default, and links off clears the factory so link text gets no span.
        if (isLinkEnabled) {
            if (linkSpanFactory != null) {
                builder.setFactory(Link::class.java, linkSpanFactory)
            }
        } else {
            builder.setFactory(Link::class.java, null)
        }
        builder.setFactory(CustomStrongEmphasis::class.java, strongEmphasisSpanFactory)
        builder.setFactory(CustomUnderline::class.java, UnderlineSpanFactory())
        builder.run {
            // requireFactory fails unless a ListItem factory was registered earlier by Markwon's
            // core setup; that factory is wrapped rather than replaced.
            val listItemSpanFactory = requireFactory(ListItem::class.java)
            setFactory(
                ListItem::class.java,
                ListItemSpanFactory(listItemSpanFactory, this@CustomMarkwonPlugin)
            )
        }
    }

    override fun configureParser(builder: Parser.Builder) {
        builder.customDelimiterProcessor(CustomStrikethroughDelimiterProcessor())
        builder.customDelimiterProcessor(CustomUnderlineDelimiterProcessor())

        // The insertion-ordered set keeps commonmark's default block parsers in order; without
        // ListBlock, "- item" parses as paragraph text.
        val blockTypes = LinkedHashSet<Class<out Block>>()
        blockTypes.addAll(DocumentParser.getDefaultBlockParserTypes())

        if (!isListEnabled) {
            blockTypes.remove(ListBlock::class.java)
        }

        builder.enabledBlockTypes(blockTypes)
    }

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        // we do here (explicit) what is done during visiting StrongEmphasis (node delimiter markup**)
        builder.on(
            Emphasis::class.java
        ) { visitor, node ->
            val strongEmphasis = if (((node as Emphasis).openingDelimiter == "*")) {
                CustomStrongEmphasis(node.openingDelimiter)
            } else {
                node
            }
            // The start offset is taken before the children append text, so the span covers
            // exactly their output.
            val length = visitor.length()
            visitor.visitChildren(node)
            visitor.setSpansForNodeOptional(strongEmphasis, length)
        }
        builder.on(CustomUnderline::class.java) { visitor, node ->
            val length = visitor.length()
            visitor.visitChildren(node)
            visitor.setSpansForNodeOptional(node, length)
        }
        builder.on(SoftLineBreak::class.java) { visitor, _ ->
            visitor.forceNewLine()
        }
    }

    companion object {
        fun create(
            linkSpanFactory: SpanFactory?,
            isLinkEnabled: Boolean,
            isListEnabled: Boolean,
            resourceProvider: ResourceProvider,
            uriResolver: (View, String) -> Unit
        ): CustomMarkwonPlugin {
            return CustomMarkwonPlugin(
                StrongEmphasisSpanFactory(),
                linkSpanFactory,
                isLinkEnabled,
                isListEnabled,
                resourceProvider,
                uriResolver
            )
        }

        fun createForNotifications(resourceProvider: ResourceProvider): CustomMarkwonPlugin {
            // Bold comes from a style span, and the click resolver does nothing.
            return CustomMarkwonPlugin(
                StyleSpanFactory(Typeface.BOLD),
                linkSpanFactory = null,
                isLinkEnabled = false,
                isListEnabled = false,
                resourceProvider = resourceProvider
            ) { _, _ -> }
        }
    }
}
