package OKL

import com.elrefen.loyalty.subscriptionflow.usecase.action.OpenPdfActionFactory
import com.elrefen.messenger.ui.component.view.actions.ActionCommand

/** Opens the PDF at [url] through the loyalty factory's OpenPdf, then runs [onActionCompleted]. */
class OpenPdfAction(
    private val url: String,
    private val factory: OpenPdfActionFactory,
    private val onActionCompleted: () -> Unit
) : ActionCommand {
    override fun execute() {
        factory.openPdf(factory.uriParser.parse(url))
        onActionCompleted()
    }
}
