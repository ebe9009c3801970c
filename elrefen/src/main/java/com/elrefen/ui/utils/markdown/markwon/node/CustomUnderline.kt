/*
 * Commonmark custom node for underlined text. Its opening and closing delimiters are both
 * DELIMITER, "__".
 */
package com.elrefen.ui.utils.markdown.markwon.node

import org.commonmark.node.CustomNode
import org.commonmark.node.Delimited

/** Underlined text, between double underscores. */
class CustomUnderline : CustomNode(), Delimited {
    override fun getOpeningDelimiter() = DELIMITER
    override fun getClosingDelimiter() = DELIMITER

    companion object {
        const val DELIMITER = "__"
    }
}
