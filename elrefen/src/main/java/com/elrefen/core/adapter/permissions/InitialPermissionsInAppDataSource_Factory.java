/*
 * Builds InitialPermissionsInAppDataSource instances for Dagger from four providers: a
 * DeferredFactory, GetInitialPermissionsData, an Android Context and a String key. get resolves
 * each provider when it is called and forwards the values to newInstance, which calls the
 * constructor. create wraps the providers without resolving any of them.
 */
package com.elrefen.core.adapter.permissions;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.permissions.domain.GetInitialPermissionsData;

import javax.inject.Provider;

public final class InitialPermissionsInAppDataSource_Factory
implements Factory<InitialPermissionsInAppDataSource> {
    public final Provider<DeferredFactory> deferredFactoryProvider;
    public final Provider<GetInitialPermissionsData> dataProvider;
    public final Provider<Context> contextProvider;
    public final Provider<String> keyProvider;

    /**
     * The providers are only stored here, and nothing is resolved until get is called.
     */
    public InitialPermissionsInAppDataSource_Factory(Provider<DeferredFactory> provider, Provider<GetInitialPermissionsData> provider2, Provider<Context> provider3, Provider<String> provider4) {
        this.deferredFactoryProvider = provider;
        this.dataProvider = provider2;
        this.contextProvider = provider3;
        this.keyProvider = provider4;
    }

    @Override
    public InitialPermissionsInAppDataSource get() {
        // Each call to get asks every provider again. Whether the dependencies are shared or fresh
        // therefore depends on how those providers are scoped.
        return InitialPermissionsInAppDataSource_Factory.newInstance(this.deferredFactoryProvider.get(), this.dataProvider.get(), this.contextProvider.get(), this.keyProvider.get());
    }

    public static InitialPermissionsInAppDataSource_Factory create(Provider<DeferredFactory> provider, Provider<GetInitialPermissionsData> provider2, Provider<Context> provider3, Provider<String> provider4) {
        return new InitialPermissionsInAppDataSource_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * Lets callers that already hold the four values build the data source directly, without going
     * through the providers.
     */
    public static InitialPermissionsInAppDataSource newInstance(DeferredFactory deferredFactory, GetInitialPermissionsData getInitialPermissionsData, Context context, String string) {
        return new InitialPermissionsInAppDataSource(deferredFactory, getInitialPermissionsData, context, string);
    }
}
