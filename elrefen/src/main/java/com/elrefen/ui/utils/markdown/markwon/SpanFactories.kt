package com.elrefen.ui.utils.markdown.markwon

import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory

/** Underlines a node's text. */
class UnderlineSpanFactory : SpanFactory {
    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any = UnderlineSpan()
}

/** Draws a node's text in a [style] of Typeface. */
class StyleSpanFactory(private val style: Int) : SpanFactory {
    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any = StyleSpan(style)
}
