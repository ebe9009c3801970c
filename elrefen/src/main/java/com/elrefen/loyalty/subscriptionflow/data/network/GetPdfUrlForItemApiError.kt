/*
 * Error kinds for the PDF URL lookup; GENERIC is the only one.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

internal enum class GetPdfUrlForItemApiError {
    GENERIC
}
