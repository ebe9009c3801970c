package com.elrefen.apprating.data.api

import com.elrefen.apiclient.core.requestsender.ApiRequest

/** The backend answers with the event that led to the rating. */
internal class SendAppRatingRequest(val rating: Int, val triggerEvent: String?) : ApiRequest<String>(
    moduleName = "AppRating",
    moduleVersion = "1",
    resourceName = "sendAppRating",
    resultClass = String::class.java
)

internal class ShouldDisplayAppRatingRequest(val statusEvents: StatusEventsDTO) : ApiRequest<ShouldDisplayAppRatingResponse>(
    moduleName = "AppRating",
    moduleVersion = "1",
    resourceName = "shouldDisplayAppRating",
    resultClass = ShouldDisplayAppRatingResponse::class.java
)
