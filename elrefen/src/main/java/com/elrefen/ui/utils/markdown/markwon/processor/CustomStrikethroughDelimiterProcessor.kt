package com.elrefen.ui.utils.markdown.markwon.processor

import org.commonmark.ext.gfm.strikethrough.Strikethrough
import org.commonmark.node.Node
import org.commonmark.node.Text
import org.commonmark.parser.delimiter.DelimiterProcessor
import org.commonmark.parser.delimiter.DelimiterRun

/** Strikes through text between single tildes; double tildes stay with the strikethrough extension. */
class CustomStrikethroughDelimiterProcessor : DelimiterProcessor {
    override fun getOpeningCharacter() = '~'
    override fun getClosingCharacter() = '~'
    override fun getMinLength() = 1
    override fun getDelimiterUse(opener: DelimiterRun, closer: DelimiterRun) = 1
    override fun process(opener: Text, closer: Text, delimiterUse: Int) = wrap(Strikethrough(), opener, closer)
}

/** Moves the nodes between [opener] and [closer] into [node], placed after [opener]. */
internal fun wrap(node: Node, opener: Text, closer: Text) {
    var child = opener.next
    while (child != null && child !== closer) {
        val next = child.next
        node.appendChild(child)
        child = next
    }
    opener.insertAfter(node)
}
