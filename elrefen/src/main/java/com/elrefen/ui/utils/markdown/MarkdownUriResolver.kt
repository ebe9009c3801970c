package com.elrefen.ui.utils.markdown

/** Opens a link tapped in markdown text, with or without the session's authentication. */
interface MarkdownUriResolver {
    fun process(url: String, needsAuthentication: Boolean)
}
