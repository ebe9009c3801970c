/*
 * Lets Dagger build LoginRepository. create wraps a SessionApiClient provider, and get pulls a
 * client from it and hands it to newInstance. newInstance is the one place here that calls the
 * constructor.
 */
package com.elrefen.messenger.global.login.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.login.network.SessionApiClient;

import javax.inject.Provider;

/**
 * Creates a new LoginRepository on every get(), asking the provider for a SessionApiClient each
 * time.
 */
public final class LoginRepository_Factory implements Factory<LoginRepository> {
    public final Provider<SessionApiClient> sessionApiClientProvider;

    public LoginRepository_Factory(Provider<SessionApiClient> sessionApiClientProvider) {
        this.sessionApiClientProvider = sessionApiClientProvider;
    }

    @Override
    public LoginRepository get() {
        return newInstance(this.sessionApiClientProvider.get());
    }

    public static LoginRepository_Factory create(Provider<SessionApiClient> sessionApiClientProvider) {
        return new LoginRepository_Factory(sessionApiClientProvider);
    }

    /**
     * This is static, so a caller that already holds a client can build a repository without any
     * provider.
     */
    public static LoginRepository newInstance(SessionApiClient sessionApiClient) {
        return new LoginRepository(sessionApiClient);
    }
}
