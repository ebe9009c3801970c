package OKL

import com.elrefen.explore.detail.usecase.action.OpenPdfActionFactory
import com.elrefen.messenger.ui.component.view.actions.ActionCommand

/** Opens the PDF at [url] through the factory's OpenPdf, then runs [onActionCompleted]. */
class OpenPdfActionCommand(
    private val factory: OpenPdfActionFactory,
    private val url: String,
    @Suppress("unused") private val flags: Int,
    private val onActionCompleted: () -> Unit
) : ActionCommand {
    override fun execute() {
        factory.openPdf(factory.uriParser.parse(url))
        onActionCompleted()
    }
}
