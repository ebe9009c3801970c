/*
 * Dagger factory that builds a UserCentricsConsentsManager from an Application and a
 * CancellableScope. Each call to get() pulls one value from each provider and passes both to
 * newInstance, so every call yields a new manager. Generated component code can use create when it
 * holds providers and newInstance when it already holds the values; both end at the same
 * constructor.
 */
package com.elrefen.appconsents;

import dagger.internal.Factory;

import android.app.Application;

import com.lordalin.platform.commons.coroutine.CancellableScope;

import javax.inject.Provider;

public final class UserCentricsConsentsManager_Factory implements Factory<UserCentricsConsentsManager> {
    public final Provider<Application> applicationProvider;
    public final Provider<CancellableScope> scopeProvider;

    public UserCentricsConsentsManager_Factory(Provider<Application> applicationProvider,
            Provider<CancellableScope> scopeProvider) {
        this.applicationProvider = applicationProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public UserCentricsConsentsManager get() {
        return newInstance(applicationProvider.get(), scopeProvider.get());
    }

    public static UserCentricsConsentsManager_Factory create(Provider<Application> applicationProvider,
            Provider<CancellableScope> scopeProvider) {
        return new UserCentricsConsentsManager_Factory(applicationProvider, scopeProvider);
    }

    public static UserCentricsConsentsManager newInstance(Application application, CancellableScope scope) {
        return new UserCentricsConsentsManager(application, scope);
    }
}
