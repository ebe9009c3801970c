package com.usercentrics.sdk.v2.location.api

import com.usercentrics.sdk.domain.api.http.HttpResponse

/** Where the user is, for the consent rules of the user's region. */
internal interface ILocationApi {
    fun getUserLocationData(): HttpResponse
}
