package com.elrefen.core.adapter.web

import com.elrefen.messenger.util.web.invoice.action.SaveDocumentActionCommandFactory
import com.elrefen.web.adapter.SaveDocumentAction

/** A page's base64 document is saved and opened by the invoice's save command. */
class SaveDocumentActionAdapter(private val factory: SaveDocumentActionCommandFactory) : SaveDocumentAction {
    override fun saveFromBase64(documentPdfInBase64: String) = factory.createForFile(documentPdfInBase64).execute()
}
