/*
 * Creates the two document-saving action commands and holds their shared collaborators, so callers
 * supply only the document. A base64 PDF goes to a command that saves it and then opens it. A URL
 * goes to a command that downloads it, leaves breadcrumbs and then opens it through the file
 * provider.
 */
package com.elrefen.messenger.util.web.invoice.action

import android.content.Context
import com.elrefen.commons.pdf.OpenPdf
import com.elrefen.logging.bugsnag.BugSnagWrapper
import com.elrefen.messenger.util.web.invoice.usecase.Download
import com.elrefen.messenger.util.web.invoice.usecase.SaveDocument

open class SaveDocumentActionCommandFactory(
    private val context: Context,
    private val saveDocument: SaveDocument,
    private val download: Download,
    private val openPdf: OpenPdf,
    private val bugSnagWrapper: BugSnagWrapper
) {
    open fun createForFile(documentPdfInBase64: String): SaveDocumentFromFileActionCommand {
        return SaveDocumentFromFileActionCommand(
            saveDocument,
            documentPdfInBase64,
            openPdf
        )
    }

    open fun createForUrl(documentUrl: String): SaveDocumentFromUrlActionCommand {
        return SaveDocumentFromUrlActionCommand(
            context,
            download,
            documentUrl,
            openPdf,
            bugSnagWrapper
        )
    }
}
