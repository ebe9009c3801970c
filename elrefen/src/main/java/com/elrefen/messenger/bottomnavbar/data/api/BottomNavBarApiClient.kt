/*
 * Fetches the tab configuration through the shared ApiClient and narrows request errors into
 * ManageError, leaving successful response bodies untouched.
 */
package com.elrefen.messenger.bottomnavbar.data.api

import OKL.ErrorConstants
import com.lordalin.platform.commons.base.Either
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.json.Empty
import com.elrefen.messenger.bottomnavbar.data.ManageError

class BottomNavBarApiClient(private val apiClient: ApiClient) {

    /**
     * Sends a GetTabsApiRequest with an Empty body; a Left is converted through toManageError,
     * while a Right is rewrapped unchanged.
     */
    suspend fun getTabs(): Either<ManageError, GetTabsResponseDTO> =
        when (val response = apiClient.sendRequest(GetTabsApiRequest(Empty()))) {
            is Either.Left -> Either.Left(response.value.toManageError())
            is Either.Right -> Either.Right(response.value)
        }

}

// Any error other than ErrorConstants falls back to the generic case.
private fun ApiError.toManageError(): ManageError =
    if (this is ErrorConstants) ManageError.Known else ManageError.Generic
