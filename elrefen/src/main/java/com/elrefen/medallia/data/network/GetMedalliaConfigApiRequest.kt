/*
 * Declares the getConfig request, whose JSON response is parsed into MedalliaResponse.
 */
package com.elrefen.medallia.data.network

import OKL.ApiRequestMarker
import com.elrefen.apiclient.core.requestsender.ApiRequest

public class GetMedalliaConfigApiRequest : ApiRequest<MedalliaResponse>(
    "MedalliaAgent",
    "2",
    "getConfig",
    MedalliaResponse::class.java
), ApiRequestMarker
