/*
 * Supplies SecureSessionRepository instances to Dagger. It keeps one provider per repository
 * dependency, and each get asks all eleven providers for a value and passes the values, in
 * constructor order, to newInstance, which calls the constructor. The static create builds the
 * factory from the providers, and newInstance can also be called directly with ready dependencies.
 */
package com.elrefen.securesession.domain;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.securesession.adapter.GetTweakTimeUnlocked;
import com.elrefen.securesession.adapter.GetTweakUnlockRetryCount;
import com.elrefen.securesession.domain.model.PinUtilities;
import com.elrefen.securesession.network.SecureSessionLockApiClient;
import com.elrefen.securesession.storage.SecureSessionStorage;
import com.elrefen.securesession.system.BiometricService;
import com.elrefen.securesession.usecase.GetSecureSessionLockConfig;

import javax.inject.Provider;

public final class SecureSessionRepository_Factory implements Factory<SecureSessionRepository> {
    /**
     * Providers are held rather than values, so each get draws dependencies according to each
     * provider's own scoping.
     */
    public final Provider<BiometricService> biometricServiceProvider;
    public final Provider<JobDispatcher> jobDispatcherProvider;
    public final Provider<SecureSessionStorage> sharePreferencesStorageProvider;
    public final Provider<DeferredFactory> deferredFactoryProvider;
    /**
     * Unlike the other fields, this name lacks the Provider suffix, but the field still holds a
     * provider.
     */
    public final Provider<TimeProvider> timeProvider;
    public final Provider<GetTweakUnlockRetryCount> tweakRetryCountProvider;
    public final Provider<GetTweakTimeUnlocked> tweakTimeUnlockedProvider;
    public final Provider<UnlockerValidatorFactory> unlockerValidatorFactoryProvider;
    public final Provider<PinUtilities> pinUtilitiesProvider;
    public final Provider<GetSecureSessionLockConfig> secureSessionLockConfigProvider;
    public final Provider<SecureSessionLockApiClient> secureSessionLockApiClientProvider;

    /**
     * Parameters are positional. provider6 must supply the retry-count tweak and provider7 the
     * unlock-time tweak, matching the repository constructor, which takes the retry count before
     * the time tweak; their distinct generic types reject a swap at compile time.
     */
    public SecureSessionRepository_Factory(Provider<BiometricService> provider, Provider<JobDispatcher> provider2, Provider<SecureSessionStorage> provider3, Provider<DeferredFactory> provider4, Provider<TimeProvider> provider5, Provider<GetTweakUnlockRetryCount> provider6, Provider<GetTweakTimeUnlocked> provider7, Provider<UnlockerValidatorFactory> provider8, Provider<PinUtilities> provider9, Provider<GetSecureSessionLockConfig> provider10, Provider<SecureSessionLockApiClient> provider11) {
        this.biometricServiceProvider = provider;
        this.jobDispatcherProvider = provider2;
        this.sharePreferencesStorageProvider = provider3;
        this.deferredFactoryProvider = provider4;
        this.timeProvider = provider5;
        this.tweakRetryCountProvider = provider6;
        this.tweakTimeUnlockedProvider = provider7;
        this.unlockerValidatorFactoryProvider = provider8;
        this.pinUtilitiesProvider = provider9;
        this.secureSessionLockConfigProvider = provider10;
        this.secureSessionLockApiClientProvider = provider11;
    }

    @Override
    public SecureSessionRepository get() {
        // The first nine dependencies are read into locals and the last two inline in the call;
        // Java evaluates arguments left to right, so all eleven are still requested in constructor
        // order.
        BiometricService biometricService = this.biometricServiceProvider.get();
        JobDispatcher jobDispatcher = this.jobDispatcherProvider.get();
        SecureSessionStorage sharePreferencesStorage = this.sharePreferencesStorageProvider.get();
        DeferredFactory deferredFactory = this.deferredFactoryProvider.get();
        TimeProvider timeProvider = this.timeProvider.get();
        GetTweakUnlockRetryCount getTweakUnlockRetryCount = this.tweakRetryCountProvider.get();
        GetTweakTimeUnlocked getTweakTimeUnlocked = this.tweakTimeUnlockedProvider.get();
        UnlockerValidatorFactory unlockerValidatorFactory = this.unlockerValidatorFactoryProvider.get();
        PinUtilities pinUtilities = this.pinUtilitiesProvider.get();
        return newInstance(biometricService, jobDispatcher, sharePreferencesStorage, deferredFactory, timeProvider, getTweakUnlockRetryCount, getTweakTimeUnlocked, unlockerValidatorFactory, pinUtilities, this.secureSessionLockConfigProvider.get(), this.secureSessionLockApiClientProvider.get());
    }

    /**
     * Wraps the eleven providers without reading any of them; values are first requested in get.
     */
    public static SecureSessionRepository_Factory create(Provider<BiometricService> provider, Provider<JobDispatcher> provider2, Provider<SecureSessionStorage> provider3, Provider<DeferredFactory> provider4, Provider<TimeProvider> provider5, Provider<GetTweakUnlockRetryCount> provider6, Provider<GetTweakTimeUnlocked> provider7, Provider<UnlockerValidatorFactory> provider8, Provider<PinUtilities> provider9, Provider<GetSecureSessionLockConfig> provider10, Provider<SecureSessionLockApiClient> provider11) {
        return new SecureSessionRepository_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * Passes its arguments straight through, so the order here must match the repository
     * constructor exactly.
     */
    public static SecureSessionRepository newInstance(
            BiometricService biometricService,
            JobDispatcher jobDispatcher,
            SecureSessionStorage sharePreferencesStorage,
            DeferredFactory deferredFactory,
            TimeProvider timeProvider,
            GetTweakUnlockRetryCount tweakRetryCount,
            GetTweakTimeUnlocked tweakTimeUnlocked,
            UnlockerValidatorFactory unlockerValidatorFactory,
            PinUtilities pinUtilities,
            GetSecureSessionLockConfig secureSessionLockConfig,
            SecureSessionLockApiClient secureSessionLockApiClient) {

        return new SecureSessionRepository(
                biometricService,
                jobDispatcher,
                sharePreferencesStorage,
                deferredFactory,
                timeProvider,
                tweakRetryCount,
                tweakTimeUnlocked,
                unlockerValidatorFactory,
                pinUtilities,
                secureSessionLockConfig,
                secureSessionLockApiClient);
    }
}
