/*
 * Builds MaintenanceStorage from two KeyValueStorage providers and one Json provider; get resolves
 * all three per call and newInstance passes them positionally to the constructor.
 */
package com.elrefen.maintenance.data.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.json.Json;

import javax.inject.Provider;

public final class MaintenanceStorage_Factory implements Factory<MaintenanceStorage> {
    public final Provider<KeyValueStorage> keyValueStorageProvider;
    /**
     * Has the same type as keyValueStorageProvider, so only position tells the two apart: swapping
     * them in the constructor, create or newInstance still compiles but hands MaintenanceStorage
     * the wrong store.
     */
    public final Provider<KeyValueStorage> secondKeyValueStorageProvider;
    public final Provider<Json> jsonProvider;

    public MaintenanceStorage_Factory(Provider<KeyValueStorage> keyValueStorageProvider,
            Provider<KeyValueStorage> secondKeyValueStorageProvider, Provider<Json> jsonProvider) {
        this.keyValueStorageProvider = keyValueStorageProvider;
        this.secondKeyValueStorageProvider = secondKeyValueStorageProvider;
        this.jsonProvider = jsonProvider;
    }

    @Override public MaintenanceStorage get() {
        // Evaluation order is first storage, second storage, then Json, matching the constructor's
        // parameters one to one.
        return newInstance(keyValueStorageProvider.get(), secondKeyValueStorageProvider.get(),
                jsonProvider.get());
    }

    public static MaintenanceStorage_Factory create(
            Provider<KeyValueStorage> keyValueStorageProvider,
            Provider<KeyValueStorage> secondKeyValueStorageProvider,
            Provider<Json> jsonProvider) {
        return new MaintenanceStorage_Factory(keyValueStorageProvider,
                secondKeyValueStorageProvider, jsonProvider);
    }

    public static MaintenanceStorage newInstance(KeyValueStorage keyValueStorage,
            KeyValueStorage secondKeyValueStorage, Json json) {
        return new MaintenanceStorage(keyValueStorage, secondKeyValueStorage, json);
    }
}
