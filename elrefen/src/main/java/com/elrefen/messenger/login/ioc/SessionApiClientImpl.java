/*
 * Fetches session data from the backend through the shared ApiClient and turns the Either result
 * into either a GetSecureSessionResponse or an exception. getSessionInfo builds a request from
 * device details supplied by AppUtils and SystemUtils and sends it synchronously. It then runs two
 * fold-based checks in a fixed order before unwrapping the right-hand value. getCurrentUserContext
 * sends its request asynchronously and returns the Promise unchanged, so the caller handles any
 * errors. The three collaborators are set at construction and only read afterwards.
 */
package com.elrefen.messenger.login.ioc;

import OKL.SessionInfoCheck;

import com.lordalin.platform.commons.base.Either;
import com.elrefen.apiclient.core.ApiClient;
import com.elrefen.apiclient.core.RequestConfiguration;
import com.elrefen.apiclient.core.requestsender.ApiError;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.login.network.GetCurrentUserContextRequest;
import com.elrefen.messenger.login.network.GetCurrentUserContextResponse;
import com.elrefen.messenger.login.network.GetSecureSessionResponse;
import com.elrefen.messenger.login.network.GetSessionInfoFailedException;
import com.elrefen.messenger.login.network.GetSessionInfoInvalidDataException;
import com.elrefen.messenger.login.network.GetSessionInfoNoConnectionException;
import com.elrefen.messenger.login.network.GetSessionInfoRequest;
import com.elrefen.messenger.login.network.SessionApiClient;
import com.elrefen.messenger.util.AppUtils;
import com.elrefen.messenger.util.SystemUtils;

public class SessionApiClientImpl implements SessionApiClient {

  public final SystemUtils systemUtils;
  public final AppUtils appUtils;
  public final ApiClient apiClient;

  public SessionApiClientImpl(SystemUtils systemUtils,
      AppUtils appUtils, ApiClient apiClient) {
    this.systemUtils = systemUtils;
    this.appUtils = appUtils;
    this.apiClient = apiClient;
  }

  @Override
  public GetSecureSessionResponse getSessionInfo() throws GetSessionInfoFailedException {
    // Defaults to honouring restrictions, because the flag is only passed on to the
    // RequestConfiguration.
    return getSessionInfo(false);
  }

  @Override
  public GetSecureSessionResponse getSessionInfo(boolean ignoreRestrictions)
      throws GetSessionInfoFailedException {
    GetSessionInfoRequest request =
        new GetSessionInfoRequest(appUtils.getUniqueDeviceId(),
            systemUtils.getDevicePrettyName(),
            systemUtils.getDeviceMaker(),
            systemUtils.getDeviceModel(),
            systemUtils.getDeviceOsVersion(),
            "Android");

    // The third argument carries ignoreRestrictions into the request configuration, and the second
    // argument is null.
    RequestConfiguration<GetSecureSessionResponse> configuration =
        new RequestConfiguration<>(new SessionInfoCheck(0), null, ignoreRestrictions);
    Either<ApiError, GetSecureSessionResponse> response =
        apiClient.sendSyncRequest(request, configuration);

    // The no-connection check must run first: once it throws, the general check below is skipped.
    // A connection failure therefore surfaces as GetSessionInfoNoConnectionException rather than
    // GetSessionInfoInvalidDataException.
    throwExceptionIfIsNoConnectionError(response);
    throwExceptionIfResponseIsNotSuccessful(response);

    // Reached only when neither check threw.
    return response.get();
  }

  private void throwExceptionIfResponseIsNotSuccessful(
      Either<ApiError, GetSecureSessionResponse> response) throws GetSessionInfoFailedException {
    Boolean mustThrowException = response.fold(new SessionInfoCheck(1), new SessionInfoCheck(2));
    // Throws when the fold yields false; if the fold returned null, unboxing it would throw
    // NullPointerException instead.
    if (!mustThrowException) {
      throw new GetSessionInfoInvalidDataException();
    }
  }

  private void throwExceptionIfIsNoConnectionError(
      Either<ApiError, GetSecureSessionResponse> response) throws GetSessionInfoFailedException {
    Boolean gotNoConnectionError = response.fold(new SessionInfoCheck(3), new SessionInfoCheck(4));
    // Throws only when the fold yields true; otherwise control returns so the general success
    // check can run.
    if (gotNoConnectionError) {
      throw new GetSessionInfoNoConnectionException();
    }
  }

  @Override
  public Promise<GetCurrentUserContextResponse, ApiError, Void> getCurrentUserContext() {
    final GetCurrentUserContextRequest request = new GetCurrentUserContextRequest();
    // Nothing is checked here; any ApiError reaches the caller through the returned Promise.
    return apiClient.sendPromiseRequest(request);
  }
}
