package com.elrefen.loyalty.subscriptionflow.data.network

import com.elrefen.apiclient.core.ApiClient
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter

/** Asks the backend for the PDF URL of an item the user subscribed to. */
open class PdfForItemApiClient(private val apiClient: ApiClient) {
    internal open fun getPdfUrlForItem(id: String): Promise<String, GetPdfUrlForItemApiError, Unit> =
        apiClient.sendSimplePromiseRequest(GetPdfUrlForItemApiRequest(id))
            .filter(PromiseScheduler.Executor.Immediate, fail = { GetPdfUrlForItemApiError.GENERIC })
}
