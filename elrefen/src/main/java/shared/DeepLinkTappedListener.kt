package shared

import android.app.Activity
import android.content.Context
import com.elrefen.assistant.ui.cards.renderers.CardActionOpenUrlRenderer

/** A link of a card was tapped: the assistant's screen closes so the link's screen shows. */
class DeepLinkTappedListener(private val context: Context) : CardActionOpenUrlRenderer.OnDeepLinkTappedListener {
    override fun onClick() {
        (context as? Activity)?.finish()
    }
}
