/*
 * Declares an API request with fixed string arguments whose response is parsed as EmptyResult.
 */
package com.elrefen.securesession.network

import OKL.ApiRequestMarker
import com.elrefen.apiclient.core.requestsender.ApiRequest
import shared.EmptyResult

internal class MarkPinNfeAsSeenRequest : ApiRequest<EmptyResult>(
        "Securesessionlock",
        "3",
        "markNfeAsSeen",
        EmptyResult::class.java
), ApiRequestMarker
