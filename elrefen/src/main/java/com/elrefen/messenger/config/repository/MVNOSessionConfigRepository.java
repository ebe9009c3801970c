/*
 * Keeps an MVNOSessionConfig in an in-memory store backed by a SharedPreferences store, writing
 * every change to both, memory first. retrieveSync reads memory and, on a miss, falls back to
 * preferences and copies that result into memory. It then rewrites the config's URLs through
 * applyConfig before returning it. retrieve instead hands two SourceRetriever tasks to
 * DeferredManager to run in sequence.
 */
package com.elrefen.messenger.config.repository;

import internal.SourceRetriever;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.elrefen.deferred.DeferredManager;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.config.domain.MVNOSessionConfig;
import com.elrefen.messenger.config.exception.ConfigNotAvailableException;
import com.elrefen.messenger.config.storage.InMemoryMVNOSessionConfigStorage;
import com.elrefen.messenger.config.storage.SharedPreferencesMVNOSessionConfigStorage;
import com.elrefen.messenger.config.usecase.GetDeveloperOverriddenWebappUrl;

/**
 * MVNOSessionConfigRepository is responsible for saving MVNOSessionConfigs into in-memory and shared preferences storages.
 */
public class MVNOSessionConfigRepository {

    public final InMemoryMVNOSessionConfigStorage inMemoryStorage;
    public final SharedPreferencesMVNOSessionConfigStorage sharedPreferencesStorage;
    public final DeferredManager deferredManager;
    /**
     * Maps a URL to its developer override; applyConfig calls it for every URL it rewrites.
     */
    public final GetDeveloperOverriddenWebappUrl developerOverriddenWebappUrl;

    public MVNOSessionConfigRepository(InMemoryMVNOSessionConfigStorage inMemoryStorage,
                                       SharedPreferencesMVNOSessionConfigStorage sharedPreferencesStorage,
                                       DeferredManager deferredManager,
                                       GetDeveloperOverriddenWebappUrl developerOverriddenWebappUrl) {
        this.inMemoryStorage = inMemoryStorage;
        this.sharedPreferencesStorage = sharedPreferencesStorage;
        this.deferredManager = deferredManager;
        this.developerOverriddenWebappUrl = developerOverriddenWebappUrl;
    }

    // Rewrites the dashboard section URLs and the refresh URL of a retrieved config before handing it out
    public final void applyConfig(MVNOSessionConfig config) {
        // The config is changed in place, not copied. Each dashboard section gets the override
        // result for its own URL, and an empty section list changes nothing.
        Stream.of(config.getDashboardSections())
                .forEach(dashboardSection -> dashboardSection.setUrl(developerOverriddenWebappUrl.invoke(dashboardSection.getUrl())));

        // A null refresh URL stays null, and the override is not invoked for it.
        Optional.ofNullable(config.getRefreshUrl())
                .ifPresent(refreshUrl -> config.setRefreshUrl(developerOverriddenWebappUrl.invoke(refreshUrl)));
    }

    public void saveSync(MVNOSessionConfig config) {
        inMemoryStorage.saveSync(config);
        sharedPreferencesStorage.saveSync(config);
    }

    public Promise<MVNOSessionConfig, ConfigNotAvailableException, Void> retrieve() {
        // Both tasks receive this repository and are passed to DeferredManager in this order, with
        // the task built with 0 first.
        SourceRetriever retrieveFromMemoryStorage = new SourceRetriever(this, 0);
        SourceRetriever retrieveFromPreferences = new SourceRetriever(this, 1);
        return deferredManager.sequentiallyRunUntilFirstDone(retrieveFromMemoryStorage,
                retrieveFromPreferences);
    }

    public MVNOSessionConfig retrieveSync() {
        MVNOSessionConfig config;
        Optional<MVNOSessionConfig> persisted = inMemoryStorage.retrieveSync();
        if (persisted.isPresent()) {
            config = persisted.get();
        } else {
            // On a memory miss the persisted config is copied into memory, so the next
            // retrieveSync is served without reading preferences.
            config = sharedPreferencesStorage.retrieveSync();
            inMemoryStorage.saveSync(config);
        }

        // Runs on both branches, so callers of retrieveSync always get URLs that have passed
        // through the override.
        applyConfig(config);

        return config;
    }

    /**
     * Both layers are cleared; clearing only memory would let the next retrieveSync reload the old
     * config from preferences.
     */
    public void clear() {
        inMemoryStorage.clearSync();
        sharedPreferencesStorage.clearSync();
    }

    /**
     * Updates the field in both stores so the cached and persisted copies agree.
     */
    public void setPhonesFormattingRegionCode(String formattingRegionCode) {
        inMemoryStorage.setPhonesFormattingRegionCodeSync(formattingRegionCode);
        sharedPreferencesStorage.setPhonesFormattingRegionCodeSync(formattingRegionCode);
    }

    public void setPrimarySubscriptionMSISDNSync(String primarySubscriptionMSISDN) {
        inMemoryStorage.setPrimarySubscriptionMSISDNSync(primarySubscriptionMSISDN);
        sharedPreferencesStorage.setPrimarySubscriptionMSISDNSync(primarySubscriptionMSISDN);
    }
}
