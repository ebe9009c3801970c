package com.elrefen.ui.utils.markdown.markwon.node

import org.commonmark.node.StrongEmphasis

/** Text between single asterisks, drawn bold rather than italic. */
class CustomStrongEmphasis(delimiter: String) : StrongEmphasis(delimiter)
