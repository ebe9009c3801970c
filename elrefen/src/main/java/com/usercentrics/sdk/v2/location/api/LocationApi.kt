/*
 * Fetches the user's location with one GraphQL POST to the location endpoint and wraps the raw
 * reply in an HttpResponse. The query is serialized to JSON with the shared jsonFormat and then
 * posted. Any exception along the way is logged and rethrown as a UsercentricsException, so
 * callers only ever see that one error type.
 */
package com.usercentrics.sdk.v2.location.api

import com.usercentrics.sdk.core.json.JsonParser
import com.usercentrics.sdk.core.json.jsonFormat
import com.usercentrics.sdk.domain.api.http.HttpRequests
import com.usercentrics.sdk.domain.api.http.HttpResponse
import com.usercentrics.sdk.errors.UsercentricsException
import com.usercentrics.sdk.log.UsercentricsLogger
import com.usercentrics.sdk.models.api.GraphQLQuery
import com.usercentrics.sdk.services.api.NetworkResolver

internal class LocationApi(
    private val logger: UsercentricsLogger,
    private val httpRequests: HttpRequests,
    private val networkResolver: NetworkResolver,
    jsonParser: JsonParser,
) : ILocationApi {

    override fun getUserLocationData(): HttpResponse {
        return try {
            // The query asks only for countryCode, countryName and regionCode, so the reply
            // carries just those fields.
            val query = GraphQLQuery(
                "clientLocation",
                "query clientLocation { clientLocation { countryCode countryName regionCode } }"
            )
            val body = jsonFormat.encodeToString(GraphQLQuery.serializer(), query)
            // The target URL is taken from the resolver on every call.
            val response = httpRequests.postSync(networkResolver.locationBaseUrl(), body, null)
            HttpResponse(response = response)
        } catch (ex: Exception) {
            logger.error("Failed while fetching user country fetchUserCountry", ex)
            throw UsercentricsException("Something went wrong while fetching the user's country.", ex)
        }
    }
}
