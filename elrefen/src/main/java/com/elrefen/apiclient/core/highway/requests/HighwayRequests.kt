package com.elrefen.apiclient.core.highway.requests

import com.elrefen.apiclient.core.context.ApiContext
import com.elrefen.apiclient.core.requestsender.ApiRequest
import shared.EmptyResult
import shared.SetContextResponse

/** Turns one of the highway's capabilities on, with its options. */
class UpdateCapabilityApiRequest(
    val requestId: String,
    val options: Map<String, Any>
) : ApiRequest<EmptyResult>("Highway", "1", "updateCapability", EmptyResult::class.java, false)

/** Tells the API who is connected: the app's context and the user's access token, if any. */
class SetContextApiRequest(
    val context: ApiContext,
    val accessToken: String?
) : ApiRequest<SetContextResponse>("Highway", "1", "setContext", SetContextResponse::class.java, false)
