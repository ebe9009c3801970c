package com.elrefen.core.adapter.markdown

import com.elrefen.ui.utils.markdown.MarkdownUriResolver

/** The app's adapter for the markdown renderers' link resolver. */
class MarkdownModule {
    fun provideMarkdownUriResolver(adapter: MarkdownUriResolverAdapter): MarkdownUriResolver = adapter
}
