/*
 * Fetches the support area and support topics as promises whose failures are always
 * SupportAreaError values. Both requests go through the shared ApiClient; failures are mapped by
 * toManageError. Only getSupportArea passes a retry rule, built on hasToRetry.
 */
package com.elrefen.support.area.data.api

import OKL.ErrorConstants
import OKL.GetSupportAreaRequest
import com.lordalin.platform.commons.base.Either
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.RequestConfiguration
import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.apiclient.core.requestsender.DataApiError
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.deferred.pipe
import com.elrefen.deferred.reject
import com.elrefen.deferred.resolve
import com.elrefen.support.area.data.SupportAreaError

public open class SupportAreaApiClient(
  private val apiClient: ApiClient,
  private val deferredFactory: DeferredFactory
) {
  // Only data errors with code -202 are retried.
  private fun hasToRetry(error: ApiError): Boolean =
      error is DataApiError && error.firstErrorCode == -202

  /**
   * The RequestConfiguration lambda is given each result and returns whether to retry: a failure
   * only when hasToRetry accepts it, a success never. The outcome is then piped on the Immediate
   * executor, resolving the DTO unchanged or rejecting with the mapped error.
   */
  public open fun getSupportArea(): Promise<SupportAreaDTO, SupportAreaError,
      Unit> = apiClient.sendPromiseRequest(
    GetSupportAreaRequest.instance,
    RequestConfiguration(
          { result: Either<ApiError, SupportAreaDTO> ->
            when (result) {
              is Either.Left -> hasToRetry(result.value)
              is Either.Right -> false
            }
          }
    )
  ).pipe(
      PromiseScheduler.Executor.Immediate,
      { deferredFactory.resolve(it) },
      { deferredFactory.reject(it.toManageError()) }
  )

  /**
   * No retry rule is passed here; filter leaves a success as it is and maps only the failure.
   */
  public open fun getSupportTopics(query: String): Promise<SupportAreaTopicsDTO, SupportAreaError, Unit> =
      apiClient.sendSimplePromiseRequest(
        GetSupportTopicsRequest(query)
      ).filter(PromiseScheduler.Executor.Immediate, fail = { it.toManageError() })

  private companion object
}

/**
 * An error that is an ErrorConstants becomes ConnectivityError; every other ApiError becomes
 * UnknownError.
 */
private fun ApiError.toManageError(): SupportAreaError =
    when (this) {
      is ErrorConstants -> SupportAreaError.ConnectivityError
      else -> SupportAreaError.UnknownError
    }
