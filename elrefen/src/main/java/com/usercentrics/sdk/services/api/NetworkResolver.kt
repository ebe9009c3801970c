package com.usercentrics.sdk.services.api

/** The consent SDK's server addresses. */
internal interface NetworkResolver {
    fun locationBaseUrl(): String
}
