/*
 * Builds DefaultPushExternalFramework objects from six dependencies: Google Play helpers, a
 * DeferredFactory, an IsFirebaseEnabled check, a FirebaseMessagingTokenRepository, a
 * CancellableScope and a kotlinx CoroutineDispatcher. Each dependency comes through its own
 * Provider, which the constructor and create() only store. On each get(), every provider is asked
 * once and the results go to newInstance. newInstance calls the DefaultPushExternalFramework
 * constructor, so every get() makes a new object.
 */
package com.elrefen.messenger.notifications.fcm;

import dagger.internal.Factory;

import com.lordalin.platform.commons.coroutine.CancellableScope;
import com.elrefen.core.firebase.IsFirebaseEnabled;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.notifications.fcm.data.FirebaseMessagingTokenRepository;
import com.elrefen.messenger.util.GooglePlayUtils;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultPushExternalFramework_Factory implements Factory<DefaultPushExternalFramework> {
    public final Provider<GooglePlayUtils> googlePlayUtilsProvider;

    public final Provider<DeferredFactory> deferredFactoryProvider;

    public final Provider<IsFirebaseEnabled> isFirebaseEnabledProvider;

    public final Provider<FirebaseMessagingTokenRepository> firebaseMessagingTokenRepositoryProvider;

    public final Provider<CancellableScope> cancellableScopeProvider;

    public final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

    public DefaultPushExternalFramework_Factory(Provider<GooglePlayUtils> googlePlayUtilsProvider,
            Provider<DeferredFactory> deferredFactoryProvider,
            Provider<IsFirebaseEnabled> isFirebaseEnabledProvider,
            Provider<FirebaseMessagingTokenRepository> firebaseMessagingTokenRepositoryProvider,
            Provider<CancellableScope> cancellableScopeProvider,
            Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
        this.googlePlayUtilsProvider = googlePlayUtilsProvider;
        this.deferredFactoryProvider = deferredFactoryProvider;
        this.isFirebaseEnabledProvider = isFirebaseEnabledProvider;
        this.firebaseMessagingTokenRepositoryProvider = firebaseMessagingTokenRepositoryProvider;
        this.cancellableScopeProvider = cancellableScopeProvider;
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    }

    @Override
    public DefaultPushExternalFramework get() {
        return newInstance(googlePlayUtilsProvider.get(), deferredFactoryProvider.get(), isFirebaseEnabledProvider.get(), firebaseMessagingTokenRepositoryProvider.get(), cancellableScopeProvider.get(), coroutineDispatcherProvider.get());
    }

    /**
     * Just wraps the six providers, whose order must match the constructor. None of them is
     * resolved here, so a provider that cannot deliver a value only fails at the first get().
     */
    public static DefaultPushExternalFramework_Factory create(
            Provider<GooglePlayUtils> googlePlayUtilsProvider,
            Provider<DeferredFactory> deferredFactoryProvider,
            Provider<IsFirebaseEnabled> isFirebaseEnabledProvider,
            Provider<FirebaseMessagingTokenRepository> firebaseMessagingTokenRepositoryProvider,
            Provider<CancellableScope> cancellableScopeProvider,
            Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
        return new DefaultPushExternalFramework_Factory(googlePlayUtilsProvider, deferredFactoryProvider, isFirebaseEnabledProvider, firebaseMessagingTokenRepositoryProvider, cancellableScopeProvider, coroutineDispatcherProvider);
    }

    /**
     * Lets callers that already hold the six values build the framework without providers. get()
     * delegates here, so both paths construct it the same way.
     */
    public static DefaultPushExternalFramework newInstance(GooglePlayUtils googlePlayUtils,
            DeferredFactory deferredFactory, IsFirebaseEnabled isFirebaseEnabled,
            FirebaseMessagingTokenRepository firebaseMessagingTokenRepository,
            CancellableScope cancellableScope, CoroutineDispatcher coroutineDispatcher) {
        return new DefaultPushExternalFramework(googlePlayUtils, deferredFactory, isFirebaseEnabled, firebaseMessagingTokenRepository, cancellableScope, coroutineDispatcher);
    }
}
