package com.elrefen.securesession.network

import apimarker.ApiRequestMarker
import com.elrefen.apiclient.core.requestsender.EmptyResultApiRequest

/**
 * Sends markNfeAsSeen to Securesessionlock; no result body is read back.
 */
internal class MarkPinNfeAsSeenRequest : EmptyResultApiRequest(
        "Securesessionlock",
        "3",
        "markNfeAsSeen"
), ApiRequestMarker
