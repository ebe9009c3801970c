package com.elrefen.support.area.data.api

import com.elrefen.apiclient.core.requestsender.ApiRequest

/** The topics that match what the user searched for. */
class GetSupportTopicsRequest(val query: String) :
    ApiRequest<SupportAreaTopicsDTO>("Support", "1", "getSupportTopics", SupportAreaTopicsDTO::class.java)

/** The code of the first error the backend's error data lists ([{"code": ...}, ...]), if it lists one. */
internal val com.elrefen.apiclient.core.requestsender.DataApiError.firstErrorCode: Int?
    get() = ((data as? List<*>)?.firstOrNull() as? Map<*, *>)?.get("code")?.let { (it as? Number)?.toInt() }
