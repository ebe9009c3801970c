/*
 * Commonmark delimiter processor that turns text between underscore runs into a CustomUnderline
 * node, taking two underscores from each side.
 */
package com.elrefen.ui.utils.markdown.markwon.processor

import com.elrefen.ui.utils.markdown.markwon.node.CustomUnderline
import org.commonmark.node.Text
import org.commonmark.parser.delimiter.DelimiterProcessor
import org.commonmark.parser.delimiter.DelimiterRun

/** Underlines text between double underscores; a single underscore stays emphasis. */
class CustomUnderlineDelimiterProcessor : DelimiterProcessor {
    override fun getOpeningCharacter() = '_'
    override fun getClosingCharacter() = '_'
    override fun getMinLength() = 2
    /**
     * Pairs the runs only when both have at least two underscores. Returning 0 leaves them
     * unpaired.
     */
    override fun getDelimiterUse(opener: DelimiterRun, closer: DelimiterRun) =
        if (opener.length() >= 2 && closer.length() >= 2) 2 else 0
    override fun process(opener: Text, closer: Text, delimiterUse: Int) = wrap(CustomUnderline(), opener, closer)
}
