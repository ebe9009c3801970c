/*
 * Each call builds one request object and returns the synchronous result as Either an ApiError or
 * the typed response.
 */
package com.elrefen.numbering.data.network

import com.lordalin.platform.commons.base.Either
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.requestsender.ApiError

/**
 * Basic networking class, sends the numbering agent requests synchronously.
 */
open class NumberingApiClient internal constructor(private val apiClient: ApiClient) {

    /**
     * NumberingRepository passes only the raw numbers not already found in storage.
     */
    open fun getPhoneNumbersByRawsForCurrentUser(rawNumbers: List<String>): Either<ApiError, PhoneNumberDTOCollection> =
        apiClient.sendSyncRequest(GetPhoneNumbersByRawsForCurrentUserRequest(rawNumbers))

    open fun getCurrentVersion(): Either<ApiError, GetCurrentVersionResponse> =
        apiClient.sendSyncRequest(GetCurrentVersion())
}
