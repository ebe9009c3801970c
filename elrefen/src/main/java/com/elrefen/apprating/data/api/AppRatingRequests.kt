/*
 * The rating calls of version 1 of the AppRating API. Each sends its own fields as params and
 * needs a signed-in user, the base class's default.
 */
package com.elrefen.apprating.data.api

import com.elrefen.apiclient.core.requestsender.ApiRequest

/** The backend answers with the event that led to the rating. */
internal class SendAppRatingRequest(val rating: Int, val triggerEvent: String?) : ApiRequest<String>(
    apiName = "AppRating",
    apiVersion = "1",
    operationName = "sendAppRating",
    responseClass = String::class.java
)

/**
 * Sends the account events; the answer also carries the dialog's settings.
 */
internal class ShouldDisplayAppRatingRequest(val statusEvents: StatusEventsDTO) : ApiRequest<ShouldDisplayAppRatingResponse>(
    apiName = "AppRating",
    apiVersion = "1",
    operationName = "shouldDisplayAppRating",
    responseClass = ShouldDisplayAppRatingResponse::class.java
)
