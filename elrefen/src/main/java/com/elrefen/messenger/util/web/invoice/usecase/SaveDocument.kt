package com.elrefen.messenger.util.web.invoice.usecase

import com.elrefen.messenger.util.web.invoice.Base64DocumentProcessor

/** Saves a base64 PDF as a file of the app and gives its shareable uri. */
open class SaveDocument(private val base64DocumentProcessor: Base64DocumentProcessor) {
    open operator fun invoke(documentPdfInBase64: String) = base64DocumentProcessor.saveDocument(documentPdfInBase64)
}
