/*
 * Passes an item's PDF URL request straight to the API client; its result and errors come back
 * unchanged.
 */
package com.elrefen.loyalty.subscriptionflow.data.repository

import com.elrefen.loyalty.subscriptionflow.data.network.PdfForItemApiClient

open class PdfForItemRepository(private val pdfForItemApiClient: PdfForItemApiClient) {
    internal open fun getPdfUrlForItem(id: String) = pdfForItemApiClient.getPdfUrlForItem(id)
}
