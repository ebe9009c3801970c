package com.elrefen.loyalty.subscriptionflow.usecase

import com.elrefen.loyalty.subscriptionflow.data.repository.PdfForItemRepository

/** The URL of the PDF (the voucher or the discount code) of the item [id] the user subscribed to. */
open class GetPdfUrlForItem(private val pdfForItemRepository: PdfForItemRepository) {
    internal open operator fun invoke(id: String) = pdfForItemRepository.getPdfUrlForItem(id)
}
