/*
 * Wraps the session API client's current-user-context call so the promise carries only the user
 * id. The ApiError of a failed call passes on unchanged, typed as an Exception.
 */
package com.elrefen.messenger.global.login.ioc;

import com.elrefen.apiclient.core.requestsender.ApiError;
import com.elrefen.deferred.DoneFilter;
import com.elrefen.deferred.FailFilter;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.login.network.GetCurrentUserContextResponse;
import com.elrefen.messenger.login.network.SessionApiClient;

public class LoginRepository {
    public final SessionApiClient sessionApiClient;

    public LoginRepository(SessionApiClient sessionApiClient) {
        this.sessionApiClient = sessionApiClient;
    }

    /** The signed-in user's context (their user id), or the call's error. */
    public Promise<String, Exception, Void> getCurrentUserContext() {
        // The casts pick the done-filter overload and then the fail-filter overload of then(), one
        // per chained step.
        return this.sessionApiClient.getCurrentUserContext()
                .then((DoneFilter<GetCurrentUserContextResponse, String>) GetCurrentUserContextResponse::getUserId)
                .then((FailFilter<ApiError, Exception>) error -> error);
    }
}
