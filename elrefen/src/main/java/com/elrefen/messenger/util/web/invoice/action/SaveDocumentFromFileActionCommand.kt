/*
 * Saves a base64-encoded PDF through the SaveDocument use case and, once its promise is done,
 * opens the resulting Uri on the view UI scheduler.
 */
package com.elrefen.messenger.util.web.invoice.action

import com.elrefen.commons.pdf.OpenPdf
import com.elrefen.deferred.done
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.messenger.ui.component.view.actions.ActionCommand
import com.elrefen.messenger.util.web.invoice.usecase.SaveDocument

open class SaveDocumentFromFileActionCommand(
    private val saveDocument: SaveDocument,
    private val documentPdfInBase64: String,
    private val openPdf: OpenPdf
) : ActionCommand {

    override fun execute() {
        saveDocument(documentPdfInBase64)
            .done(PromiseScheduler.View.UI) { uri ->
                openPdf(uri)
            }
    }
}
