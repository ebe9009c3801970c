/*
 * Keeps the photos session config in two places: memory for repeated reads and the account's
 * preferences for persistence. Saves and clears touch both stores, memory first. A read falls back
 * to preferences only while memory is empty, and then fills memory from what it read.
 */
package com.elrefen.messenger.config.repository;

import com.annimon.stream.Optional;
import com.elrefen.deferred.DeferredManager;
import com.elrefen.messenger.config.domain.PhotosSessionConfig;
import com.elrefen.messenger.config.storage.InMemoryPhotosSessionConfigStorage;
import com.elrefen.messenger.config.storage.SharedPreferencesPhotosSessionConfigStorage;

/** The account's photo settings from the session (public URL, largest size), in memory and in its preferences. */
public class PhotosSessionConfigRepository {
    public final InMemoryPhotosSessionConfigStorage inMemoryStorage;
    public final SharedPreferencesPhotosSessionConfigStorage sharedPreferencesStorage;
    public final DeferredManager deferredManager;

    public PhotosSessionConfigRepository(InMemoryPhotosSessionConfigStorage inMemoryStorage,
            SharedPreferencesPhotosSessionConfigStorage sharedPreferencesStorage,
            DeferredManager deferredManager) {
        this.inMemoryStorage = inMemoryStorage;
        this.sharedPreferencesStorage = sharedPreferencesStorage;
        this.deferredManager = deferredManager;
    }

    /**
     * Writes memory first, then preferences. The next retrieveSync is therefore served from memory
     * even when the preferences write has not finished.
     */
    public void saveSync(PhotosSessionConfig config) {
        inMemoryStorage.saveSync(config);
        sharedPreferencesStorage.saveSync(config);
    }

    /** The kept config: from memory, else from the preferences (then kept in memory too). */
    public PhotosSessionConfig retrieveSync() {
        // The first read after the process starts finds memory empty, loads from preferences and
        // fills memory. Every later read returns the in-memory value until clear() empties both
        // stores.
        Optional<PhotosSessionConfig> inMemory = inMemoryStorage.retrieveSync();
        if (inMemory.isPresent()) {
            return inMemory.get();
        }
        PhotosSessionConfig config = sharedPreferencesStorage.retrieveSync();
        // Filling memory here means preferences are read at most once per empty memory, not on
        // every call.
        inMemoryStorage.saveSync(config);
        return config;
    }

    /**
     * After clear(), the next retrieveSync goes back to preferences, which are cleared too, so it
     * gets whatever the preferences storage returns when it holds nothing.
     */
    public void clear() {
        inMemoryStorage.clearSync();
        sharedPreferencesStorage.clearSync();
    }
}
