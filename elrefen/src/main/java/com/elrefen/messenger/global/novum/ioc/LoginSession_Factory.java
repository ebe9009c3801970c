/*
 * Dagger factory for LoginSession. It draws a LoginComponent.Builder from the injected provider
 * and wraps it in a new session.
 */
package com.elrefen.messenger.global.novum.ioc;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginSession_Factory implements Factory<LoginSession> {
    public final Provider<LoginComponent.Builder> provider;

    public LoginSession_Factory(Provider<LoginComponent.Builder> provider) {
        this.provider = provider;
    }

    @Override
    public LoginSession get() {
        // Each get() asks the provider for a builder and returns a new LoginSession; this factory
        // does not reuse sessions.
        return newInstance(this.provider.get());
    }

    public static LoginSession_Factory create(Provider<LoginComponent.Builder> provider) {
        return new LoginSession_Factory(provider);
    }

    public static LoginSession newInstance(LoginComponent.Builder builder) {
        return new LoginSession(builder);
    }
}
