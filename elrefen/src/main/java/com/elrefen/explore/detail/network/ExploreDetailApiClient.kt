/*
 * Fetches explore detail content by type and id through the shared ApiClient and reduces every
 * outcome to either a usable response or an ExploreDetailApiError. Any request failure becomes
 * TRANSIENT. A successful response is then screened so that only loyalty responses with a
 * recognised content type are returned.
 */
package com.elrefen.explore.detail.network

import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.flatMap
import com.lordalin.platform.commons.base.left
import com.lordalin.platform.commons.base.right
import com.elrefen.apiclient.core.ApiClient

open class ExploreDetailApiClient(private val apiClient: ApiClient) {

    open fun getDetail(type: String,
                       id: String): Either<ExploreDetailApiError, ExploreDetailApiResponse> {
        val request = GetExploreDetailApiRequest(type, id)
        val response = apiClient
                .sendSyncRequest(request)
                .run({ it })
                .mapLeft { ExploreDetailApiError.TRANSIENT }
                .flatMap { flatMapUnknownTypesToError(it) }
        return response
    }

    // Responses whose content type is not recognised are reported as a generic error
    private fun flatMapUnknownTypesToError(
        response: ExploreDetailApiResponse
    ): Either<ExploreDetailApiError, ExploreDetailApiResponse> =
        when (response) {
            is ExploreLoyaltyDetailApiResponse ->
                if (response.content.type == "unknown") left(ExploreDetailApiError.GENERIC) else right(response)
            else -> left(ExploreDetailApiError.GENERIC)
        }

    companion object
}
