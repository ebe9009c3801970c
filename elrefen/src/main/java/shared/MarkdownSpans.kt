package shared

import com.elrefen.ui.utils.markdown.MarkDownRenderer
import com.elrefen.ui.utils.markdown.UrlSpan
import com.elrefen.ui.utils.markdown.markwon.CustomMarkwonPlugin
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.CoreProps

/** A link's span: a tap hands its url to the renderer's resolver. */
class LinkSpanFactory(private val renderer: MarkDownRenderer, private val needsAuthentication: Boolean) : SpanFactory {
    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any =
        UrlSpan(CoreProps.LINK_DESTINATION.require(props), renderer.uriResolver, needsAuthentication)
}

/** The list items' spans, as the factory registered before [plugin] gives them. */
class ListItemSpanFactory(private val factory: SpanFactory, private val plugin: CustomMarkwonPlugin) : SpanFactory {
    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any? = factory.getSpans(configuration, props)
}
