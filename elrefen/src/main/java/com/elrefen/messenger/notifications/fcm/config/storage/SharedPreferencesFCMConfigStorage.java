/*
 * Persists whether push registration has completed as one boolean under
 * PushConfigKeys.REGISTERED_KEY in a key-value store. Every method is synchronized on the
 * instance, so on one object a read never interleaves with a write. A missing key reads back as
 * false.
 */
package com.elrefen.messenger.notifications.fcm.config.storage;

import common.PushConfigKeys;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.notifications.fcm.config.domain.FCMConfig;

public class SharedPreferencesFCMConfigStorage {
    public final JobDispatcher jobDispatcher;
    public final KeyValueStorage keyValueStorage;

    public SharedPreferencesFCMConfigStorage(DeferredFactory deferredFactory, JobDispatcher jobDispatcher, KeyValueStorage keyValueStorage) {
        this.jobDispatcher = jobDispatcher;
        this.keyValueStorage = keyValueStorage;
    }

    public synchronized FCMConfig retrieveSync() {
        return new FCMConfig(keyValueStorage.getBoolean(PushConfigKeys.REGISTERED_KEY, false));
    }

    public synchronized void clearSync() {
        keyValueStorage.removeValue(PushConfigKeys.REGISTERED_KEY);
    }

    public synchronized void setRegisteredSync(String token) {
        keyValueStorage.putBoolean(PushConfigKeys.REGISTERED_KEY, true);
    }

    public synchronized void saveSync(FCMConfig config) {
        keyValueStorage.putBoolean(PushConfigKeys.REGISTERED_KEY, config.isRegistered());
    }

    public synchronized void setDeregisteredSync() {
        // Deregistering removes the key instead of writing false. Either way, retrieveSync then
        // reports an unregistered config.
        clearSync();
    }
}
