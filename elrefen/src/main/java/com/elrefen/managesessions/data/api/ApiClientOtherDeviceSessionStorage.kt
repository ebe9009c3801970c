/*
 * Backs the session storage with API calls. get sends one GetOtherSessionRequest and returns the
 * sessionDTOs of the result. delete sends one CloseOtherSessionRequest holding the ids of the
 * given sessions, and put does nothing. Both calls turn an ApiError into a ManageSessionError
 * through toManageError. Because the filter is Unit, get always asks for the same list.
 */
package com.elrefen.managesessions.data.api

import OKL.ErrorConstants

import com.lordalin.platform.commons.base.Either
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.managesessions.data.ManageSessionError
import com.elrefen.storage.SuspendingFilterableStorage

internal class ApiClientOtherDeviceSessionStorage(
    private val apiClient: ApiClient
) : SuspendingFilterableStorage<DeviceSessionDTO, ManageSessionError, Unit> {

    /**
     * Returns null without sending any request, so put never writes elements.
     */
    override suspend fun put(elements: Collection<DeviceSessionDTO>): Nothing? = null

    override suspend fun get(filter: Unit): Either<ManageSessionError, Collection<DeviceSessionDTO>> =
        when (val result = apiClient.sendRequest(GetOtherSessionRequest())) {
            is Either.Left ->
                Either.Left(result.value.toManageError())
            is Either.Right ->
                Either.Right(result.value.sessionDTOs)
        }

    override suspend fun delete(elements: Collection<DeviceSessionDTO>): ManageSessionError? {
        // An empty collection still sends a request, with an empty id list.
        val closeOtherSessionRequest = CloseOtherSessionRequest(elements.map { it.id }.toList())
        return when (val result = apiClient.sendRequest(closeOtherSessionRequest)) {
            is Either.Left -> result.value.toManageError()
            is Either.Right -> null
        }
    }
}

/**
 * Only errors that are ErrorConstants become NetworkError; every other ApiError becomes
 * UnexpectedError.
 */
private fun ApiError.toManageError(): ManageSessionError =
    if (this is ErrorConstants)
        ManageSessionError.NetworkError
    else
        ManageSessionError.UnexpectedError
