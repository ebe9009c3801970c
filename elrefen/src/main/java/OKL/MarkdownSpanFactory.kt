package OKL

import com.elrefen.ui.utils.markdown.MarkDownRenderer
import com.elrefen.ui.utils.markdown.UrlSpan
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.CoreProps

/** A link's span for the assistant's (0) and the support topics' (1) renderers: a tap goes to the renderer's resolver. */
class MarkdownSpanFactory(private val renderer: MarkDownRenderer, private val id: Int) : SpanFactory {
    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any =
        UrlSpan(CoreProps.LINK_DESTINATION.require(props), renderer.uriResolver)
}
