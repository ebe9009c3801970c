package common

import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.apiclient.core.requestsender.DataApiError
import com.elrefen.apiclient.core.requestsender.InvalidServerResponseApiError
import com.elrefen.commons.base.Callable1
import com.elrefen.deferred.Deferred
import com.elrefen.deferred.DoneCallback
import com.elrefen.deferred.DoneFilter
import com.elrefen.deferred.DonePipe
import com.elrefen.deferred.FailCallback
import com.elrefen.deferred.FailFilter
import com.elrefen.deferred.Promise
import com.elrefen.messenger.global.login.domain.AccessCredentials
import com.elrefen.messenger.global.novum.domain.LoginRepository
import com.elrefen.messenger.global.novum.domain.getControlledIdBlocking
import com.elrefen.messenger.global.novum.domain.model.LoginConfig
import com.elrefen.messenger.global.novum.domain.model.LoginConfigError
import com.elrefen.messenger.global.novum.domain.model.LoginProgress
import com.elrefen.messenger.global.novum.domain.model.LoginStep
import com.elrefen.messenger.global.novum.domain.model.OpenIdConnectError
import com.elrefen.messenger.global.novum.network.LoginApiClient
import com.elrefen.messenger.global.novum.network.domain.LoginConfigDTO
import com.elrefen.messenger.global.novum.network.operation.LoginResponse
import com.elrefen.messenger.global.novum.network.operation.RetryableOperationResponse
import java.security.MessageDigest

// The steps of LoginRepository's login config and OpenID Connect login.

/** 0: a login config that could not be had: the backend's refusal, or no connection to it. */
class LoginConfigErrorFilter(private val repository: LoginRepository, private val which: Int) : FailFilter<ApiError, LoginConfigError> {
    override fun filterFail(error: ApiError?): LoginConfigError =
        if (error is DataApiError || error is InvalidServerResponseApiError) LoginConfigError.UNKNOWN else LoginConfigError.NOT_CONNECTED
}

/**
 * 0: the login config, whose page address gets a new PKCE code challenge (RFC 7636, S256); its
 * verifier is kept for the code exchange.
 */
class LoginConfigResponseFilter(private val repository: LoginRepository, private val which: Int) : DoneFilter<LoginConfigDTO, LoginConfig> {
    override fun filterDone(dto: LoginConfigDTO): LoginConfig {
        val challenge = if (repository.flags.useFixedCodeChallenge()) {
            repository.flags.fixedCodeChallenge
        } else {
            val verifier = (1..VERIFIER_LENGTH).map { UNRESERVED[repository.secureRandomWrapper.nextInt(UNRESERVED.length)] }.joinToString("")
            repository.storage.storeCodeVerifier(verifier)
            repository.base64.encode(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))
                .replace('+', '-').replace('/', '_').trimEnd('=')
        }
        val openIdDto = dto.openIdConfig ?: throw IllegalStateException("The login config has no OpenID page")
        val controllerId = if (repository.consentsManager.isEnabled()) repository.consentsManager.getControlledIdBlocking() else null
        val openIdUrl = repository.urlBuilder.build(openIdDto.url.orEmpty(), challenge, "S256", controllerId)
        return LoginConfig(
            repository.openIdConfigMapper.map(openIdDto, openIdUrl),
            repository.smsAutoFillMapper.map(dto.smsAutoFill),
            dto.tocUrl,
            dto.signUpUrl,
            dto.useSsoBrowser,
            repository.legalLinkMapper.map(dto.legalLinks),
            dto.nonClientsUrl,
        )
    }

    private companion object {
        const val UNRESERVED = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~"
        const val VERIFIER_LENGTH = 64
    }
}

/**
 * 5: hands the login page's result and the code verifier to the backend; asked again, with the
 * answer that was not ready yet, it asks once more.
 */
class OpenIdConnectLoginCall(
    private val repository: LoginRepository,
    private val oidcResultUrl: String,
    private val which: Int,
    private val codeVerifier: String,
) : Callable1<RetryableOperationResponse, Promise<LoginResponse, ApiError, Void>> {
    fun execute(): Promise<LoginResponse, ApiError, Void> = repository.apiClient.openIdConnectLogin(oidcResultUrl, codeVerifier)

    override fun call(notReady: RetryableOperationResponse): Promise<LoginResponse, ApiError, Void> = execute()
}

/** 3: waits for the backend's answer to be ready, asking again after the delay it suggests. */
class OpenIdLoginPipe(
    private val repository: LoginRepository,
    private val which: Int,
    private val remoteCheckStatus: Callable1<RetryableOperationResponse, Promise<LoginResponse, ApiError, Void>>,
) : DonePipe<LoginResponse, LoginResponse, ApiError, Void> {
    override fun pipeDone(response: LoginResponse): Promise<LoginResponse, ApiError, Void> {
        val deferred: Deferred<LoginResponse, ApiError, Void> = repository.deferredFactory.build()
        repository.checkStatusOrRetry(remoteCheckStatus, deferred, response)
        return deferred
    }
}

/** 1: asks again whether the login is ready, and goes on checking with the new answer. */
class CheckStatusRetryJob(
    private val which: Int,
    private val repository: LoginRepository,
    private val remoteCheckStatus: Callable1<RetryableOperationResponse, Promise<LoginResponse, ApiError, Void>>,
    private val response: RetryableOperationResponse,
    private val deferredResult: Deferred<LoginResponse, ApiError, Void>,
) : Runnable {
    override fun run() {
        remoteCheckStatus.call(response)
            .done { repository.checkStatusOrRetry(remoteCheckStatus, deferredResult, it) }
            .fail { deferredResult.reject(it) }
    }
}

/** 3: the credentials a ready login answer signs the account in with. */
class CredentialsOfLoginResponse(private val apiClient: LoginApiClient, private val which: Int) : Callable1<LoginResponse, AccessCredentials> {
    override fun call(response: LoginResponse): AccessCredentials =
        AccessCredentials(response.username.orEmpty(), response.longLiveToken.orEmpty())
}

/**
 * 0: signs the account in with the ready answer's credentials; the login is done when the session has named the account.
 * The session step's progress goes on to the login's.
 */
class OpenIdLoginDoneCallback(
    private val repository: LoginRepository,
    private val toCredentials: Callable1<LoginResponse, AccessCredentials>,
    private val promiseResult: Deferred<LoginStep, OpenIdConnectError, LoginProgress>,
    private val which: Int,
) : DoneCallback<LoginResponse> {
    override fun onDone(response: LoginResponse) {
        promiseResult.notify(LoginProgress.GETTING_SESSION)
        repository.login.invoke(toCredentials.call(response), null)
            .progress { promiseResult.notify(it) }
            .done { promiseResult.resolve(LoginStep.OPEN_ID_CONNECT_SUCCESS) }
            .fail { promiseResult.reject(OpenIdConnectError()) }
    }
}

/** 0: a refused login page result fails the login. */
class DeferredRejectCallback(
    private val promiseResult: Deferred<LoginStep, OpenIdConnectError, LoginProgress>,
    private val which: Int,
) : FailCallback<Any?> {
    override fun onFail(error: Any?) {
        if (promiseResult.isPending) promiseResult.reject(OpenIdConnectError())
    }
}
