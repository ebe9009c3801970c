/*
 * Drives login against LoginApiClient and LoginStorage: getLoginConfig fetches the configuration
 * for a LoginMode, requestOpenIdConnectLogin trades a stored code verifier and a result URL for a
 * login step, and checkStatusOrRetry polls retryable operations through JobDispatcher. The
 * loginMode field is shared state: getLoginConfig or setLoginMode sets it, and the success path of
 * requestOpenIdConnectLogin reads it to decide whether other users' data is removed. The OIDC
 * result URL and the launched-flow mode live in storage, and each config fetch clears the
 * launched-flow mode.
 */
package com.elrefen.messenger.global.novum.domain;

import common.CheckStatusRetryJob;
import common.CredentialsOfLoginResponse;
import common.DeferredRejectCallback;
import common.LoginConfigErrorFilter;
import common.LoginConfigResponseFilter;
import common.OpenIdConnectLoginCall;
import common.OpenIdLoginDoneCallback;
import common.OpenIdLoginPipe;

import com.annimon.stream.Optional;
import com.lordalin.platform.commons.base.Base64;
import com.elrefen.appconsents.AppConsentsManager;
import com.elrefen.commons.base.Callable1;
import com.elrefen.commons.concurrent.JobConfig;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.security.SecureRandomWrapper;
import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.DoneFilter;
import com.elrefen.deferred.FailFilter;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.global.login.domain.Login;
import com.elrefen.messenger.global.novum.domain.mapper.LegalLinkDTOToModelMapper;
import com.elrefen.messenger.global.novum.domain.mapper.OpenIdConfigDTOToModelMapper;
import com.elrefen.messenger.global.novum.domain.mapper.SmsAutoFillDTOToModelMapper;
import com.elrefen.messenger.global.novum.domain.model.LoginConfig;
import com.elrefen.messenger.global.novum.domain.model.LoginConfigError;
import com.elrefen.messenger.global.novum.domain.model.LoginProgress;
import com.elrefen.messenger.global.novum.domain.model.LoginStep;
import com.elrefen.messenger.global.novum.domain.model.OpenIdConnectError;
import com.elrefen.messenger.global.novum.network.LoginApiClient;
import com.elrefen.messenger.global.novum.network.operation.RetryableOperationResponse;
import com.elrefen.messenger.global.novum.storage.LoginStorage;
import com.elrefen.messenger.global.novum.usecase.RemoveAllNotCurrentUsersData;
import com.elrefen.messenger.global.novum.usecase.SetLoginModeToUserAccount;

public class LoginRepository {

    public final Base64 base64;
    public final SecureRandomWrapper secureRandomWrapper;
    public final DeferredFactory deferredFactory;
    public final JobDispatcher jobDispatcher;
    public final LoginApiClient apiClient;
    public final OpenIdConfigDTOToModelMapper openIdConfigMapper;
    public final LegalLinkDTOToModelMapper legalLinkMapper;
    public final SmsAutoFillDTOToModelMapper smsAutoFillMapper;
    public final Login login;
    public final LoginStorage storage;
    public final RemoveAllNotCurrentUsersData removeAllNotCurrentUsersData;
    public final Login4pConfigFlags flags;
    public final SetLoginModeToUserAccount setLoginModeToUserAccount;
    public final AppConsentsManager consentsManager;
    public final DecoratedUrlBuilder urlBuilder;
    /**
     * Read when the OpenID success step runs, not when requestOpenIdConnectLogin is called, so a
     * setLoginMode in between still changes whether other users' data is removed.
     */
    public LoginMode loginMode = LoginMode.DEFAULT;

    /**
     * Parameters come in a different order from the field declarations;
     * LoginRepository_Factory.newInstance passes them in this order.
     */
    public LoginRepository(
            DeferredFactory deferredFactory,
            JobDispatcher jobDispatcher,
            LoginApiClient apiClient,
            OpenIdConfigDTOToModelMapper openIdConfigMapper,
            LegalLinkDTOToModelMapper legalLinkMapper,
            SmsAutoFillDTOToModelMapper smsAutoFillMapper,
            Login login,
            LoginStorage storage,
            RemoveAllNotCurrentUsersData removeAllNotCurrentUsersData,
            SetLoginModeToUserAccount setLoginModeToUserAccount,
            Base64 base64,
            SecureRandomWrapper secureRandomWrapper,
            Login4pConfigFlags flags,
            AppConsentsManager consentsManager,
            DecoratedUrlBuilder urlBuilder) {
        this.deferredFactory = deferredFactory;
        this.jobDispatcher = jobDispatcher;
        this.apiClient = apiClient;
        this.legalLinkMapper = legalLinkMapper;
        this.openIdConfigMapper = openIdConfigMapper;
        this.smsAutoFillMapper = smsAutoFillMapper;
        this.login = login;
        this.storage = storage;
        this.removeAllNotCurrentUsersData = removeAllNotCurrentUsersData;
        this.setLoginModeToUserAccount = setLoginModeToUserAccount;
        this.base64 = base64;
        this.secureRandomWrapper = secureRandomWrapper;
        this.flags = flags;
        this.consentsManager = consentsManager;
        this.urlBuilder = urlBuilder;
    }

    public Promise<LoginConfig, LoginConfigError, Void> getLoginConfig(
            LoginMode loginMode, String carrierId, String carrierCountry) {
        // Clearing the launched-flow mode first makes getLaunchedOpenIdFlowMode return empty until
        // setOpenIdFlowAsAlreadyLaunched is called again.
        storage.removeOpenIdFlowLoginMode();
        // Stored before the request goes out, so a later OpenID login sees this mode even if this
        // config request fails.
        this.loginMode = loginMode;
        // The cast picks the fail-filter overload of then(), so LoginConfigErrorFilter handles the
        // failure value before the response filter runs.
        return apiClient.getLoginConfig(loginMode.getMode(), carrierId, carrierCountry)
                .then((FailFilter) new LoginConfigErrorFilter(this, 0))
                .then(new LoginConfigResponseFilter(this, 0));
    }

    public Promise<LoginStep, OpenIdConnectError, LoginProgress> requestOpenIdConnectLogin(
            String newOidcResultUrl) {
        String codeVerifier = storage.loadCodeVerifier();

        // Without a stored code verifier the login fails right away.
        if (codeVerifier != null) {
            // Removing the verifier as it is read makes it single-use: a second call with no newly
            // stored verifier is rejected.
            storage.removeCodeVerifier();
        } else {
            Deferred<LoginStep, OpenIdConnectError, LoginProgress> deferred =
                    deferredFactory.build();

            deferred.reject(new OpenIdConnectError());

            return deferred;
        }


        // The same requestLogin object is also handed to OpenIdLoginPipe, so the pipe step can
        // refer back to this call.
        OpenIdConnectLoginCall requestLogin =
                new OpenIdConnectLoginCall(this, newOidcResultUrl, 5, codeVerifier);

        CredentialsOfLoginResponse toCredentials =
                new CredentialsOfLoginResponse(apiClient, 3);


        // promiseResult is what the caller receives; the internal chain in result hands it to
        // OpenIdLoginDoneCallback on success and to DeferredRejectCallback on failure.
        Deferred<LoginStep, OpenIdConnectError, LoginProgress> promiseResult =
                deferredFactory.build();

        Promise result =
                ((Promise) requestLogin.execute())
                .then(new OpenIdLoginPipe(this, 3, requestLogin))
                .done(new OpenIdLoginDoneCallback(this, toCredentials, promiseResult, 0));
        // The fail handler is attached to the chain after done, so a failure from execute or from
        // the pipe step reaches DeferredRejectCallback.
        result.fail(new DeferredRejectCallback(promiseResult, 0));

        // On success the value becomes OPEN_ID_CONNECT_SUCCESS, and then data of users other than
        // the current one is removed, unless the login added an account beside them.
        return promiseResult
                .then((DoneFilter<LoginStep, LoginStep>) section -> LoginStep.OPEN_ID_CONNECT_SUCCESS)
                .then((DoneFilter<LoginStep, LoginStep>) openIdConnectSuccess -> {
                    if (loginMode != LoginMode.ADD_ACCOUNT) removeAllNotCurrentUsersData.invoke();
                    return openIdConnectSuccess;
                });
    }

    /** The backend's own message of the last refused login, when it gave one; none is kept so far. */
    public String getCachedErrorMessage() {
        return null;
    }

    public String getCurrentOidcResultUrl() {
        // Kept in LoginStorage rather than in this object, so every repository over the same
        // storage sees the same URL.
        return storage.getCurrentOidcResultUrl();
    }

    public void setCurrentOidcResultUrl(String oidcResultUrl) {
        storage.setCurrentOidcResultUrl(oidcResultUrl);
    }

    public Optional<LoginMode> getLaunchedOpenIdFlowMode() {
        return storage.getOpenIdFlowLoginMode();
    }

    public void setOpenIdFlowAsAlreadyLaunched(LoginMode loginMode) {
        // Recorded in storage; the next getLoginConfig removes it again.
        storage.setOpenIdFlowLoginMode(loginMode);
    }

    public void setLoginMode(LoginMode loginMode) {
        this.loginMode = loginMode;
    }

    // Resolves once the operation is ready, otherwise checks again after the suggested delay.
    public final void checkStatusOrRetry(
            Callable1 remoteCheckStatus,
            Deferred deferredResult,
            RetryableOperationResponse response) {
        // A ready response resolves deferredResult with the response itself, and no job is
        // scheduled.
        if (response.isReady()) {
            deferredResult.resolve(response);
        } else {
            // An absent delay becomes -1 ms. The retry job receives the same callable, response
            // and deferredResult, so the caller's deferred is passed on to each later check.
            long delayInMilliseconds = response.getDelayInMilliseconds().orElse(-1L);
            jobDispatcher.execute(
                    JobConfig.computingConfig.afterMillis(delayInMilliseconds)
                            .withTag("CheckStatusFailJob"),
                    new CheckStatusRetryJob(1, this, remoteCheckStatus, response, deferredResult));
        }
    }

    public Promise<Void, Void, Void> clear() {
        // storage.clear runs under diskConfig. Both filters map their value to null, so callers
        // get no result and never see the Throwable of a failed clear.
        return jobDispatcher.execute(
                JobConfig.diskConfig, storage::clear).then((DoneFilter<Void, Void>) unused -> null, (FailFilter<Throwable, Void>) error -> null);
    }
}
