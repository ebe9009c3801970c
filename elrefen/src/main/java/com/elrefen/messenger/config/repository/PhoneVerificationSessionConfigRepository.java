/*
 * Writes and clears the phone verification config in two stores at once: an in-memory copy and the
 * account's shared preferences storage. This class offers no read of its own, so readers go to the
 * storages directly.
 */
package com.elrefen.messenger.config.repository;

import com.elrefen.deferred.DeferredManager;
import com.elrefen.messenger.config.domain.PhoneVerificationSessionConfig;
import com.elrefen.messenger.config.storage.InMemoryPhoneVerificationSessionConfigStorage;
import com.elrefen.messenger.config.storage.SharedPreferencesPhoneVerificationSessionConfigStorage;

/** The account's phone verification settings from the session, kept in memory and in its preferences. */
public class PhoneVerificationSessionConfigRepository {
    public final InMemoryPhoneVerificationSessionConfigStorage inMemoryStorage;
    public final SharedPreferencesPhoneVerificationSessionConfigStorage sharedPreferencesStorage;
    public final DeferredManager deferredManager;

    public PhoneVerificationSessionConfigRepository(InMemoryPhoneVerificationSessionConfigStorage inMemoryStorage,
            SharedPreferencesPhoneVerificationSessionConfigStorage sharedPreferencesStorage,
            DeferredManager deferredManager) {
        this.inMemoryStorage = inMemoryStorage;
        this.sharedPreferencesStorage = sharedPreferencesStorage;
        this.deferredManager = deferredManager;
    }

    /**
     * Memory is updated before preferences. If the preferences write throws, memory already holds
     * the new config while the stored one is still the old one.
     */
    public void saveSync(PhoneVerificationSessionConfig config) {
        inMemoryStorage.saveSync(config);
        sharedPreferencesStorage.saveSync(config);
    }

    /**
     * Clears memory first, then preferences, in the same order as saveSync.
     */
    public void clear() {
        inMemoryStorage.clearSync();
        sharedPreferencesStorage.clearSync();
    }
}
