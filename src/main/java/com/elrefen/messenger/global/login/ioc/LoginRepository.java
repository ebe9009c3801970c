package com.elrefen.messenger.global.login.ioc;

import shared.DelimitedText;
import shared.ResponseMapper;

import com.elrefen.deferred.Promise;
import com.elrefen.messenger.login.network.SessionApiClient;

public class LoginRepository {
    public final SessionApiClient sessionApiClient;

    public LoginRepository(SessionApiClient sessionApiClient) {
        this.sessionApiClient = sessionApiClient;
    }

    /**
     * The session client's promise passes through two then steps in a fixed order. Swapping them
     * changes what each step receives.
     */
    public Promise<String, Exception, Void> getCurrentUserContext() {
        return this.sessionApiClient.getCurrentUserContext().then(new DelimitedText()).then(new ResponseMapper(3));
    }
}
