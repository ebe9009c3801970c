/*
 * Renews the access token asynchronously. A network job asks the API client to authenticate if
 * needed, then resolves the promise with the stored access token. Failed authentication or an
 * absent token rejects it with RenewAccessTokenError.
 */
package com.elrefen.messenger.login.ioc

import OKL.RenewAccessTokenError
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.commons.auth.Credentials
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.web.adapter.RenewAccessToken

class RenewAccessTokenAdapter(
    private val deferredFactory: DeferredFactory,
    private val jobDispatcher: JobDispatcher,
    private val credentials: Credentials,
    private val apiClient: ApiClient
) : RenewAccessToken {

  override operator fun invoke(): Promise<String, RenewAccessTokenError, Unit> {
    val deferred = deferredFactory.build<String, RenewAccessTokenError, Unit>()
    jobDispatcher.execute(JobConfig.networkConfig) {
      if (!apiClient.authenticateIfNeeded()) {
        deferred.reject(RenewAccessTokenError)
      } else {
        val accessToken = credentials.getAccessToken()
        accessToken.executeIfPresent { token: String -> deferred.resolve(token) }
            .executeIfAbsent { deferred.reject(RenewAccessTokenError) }
      }
    }
    // Returned before the job finishes, so callers see the outcome only through the promise.
    return deferred
  }
}
