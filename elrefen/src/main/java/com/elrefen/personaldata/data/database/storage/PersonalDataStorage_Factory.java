/*
 * Builds PersonalDataStorage from a SharedPreferencesKeyValueStorage and a Json instance, both
 * drawn from providers on every get().
 */
package com.elrefen.personaldata.data.database.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage;
import com.elrefen.json.Json;

import javax.inject.Provider;

public final class PersonalDataStorage_Factory implements Factory<PersonalDataStorage> {
  public final Provider<SharedPreferencesKeyValueStorage> storageProvider;
  public final Provider<Json> jsonProvider;

  public PersonalDataStorage_Factory(Provider<SharedPreferencesKeyValueStorage> storageProvider, Provider<Json> jsonProvider) {
    this.storageProvider = storageProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public PersonalDataStorage get() {
    // Storage comes first and Json second, matching the PersonalDataStorage constructor; each call
    // produces a new storage object.
    return newInstance(storageProvider.get(), jsonProvider.get());
  }

  public static PersonalDataStorage_Factory create(Provider<SharedPreferencesKeyValueStorage> storageProvider, Provider<Json> jsonProvider) {
    return new PersonalDataStorage_Factory(storageProvider, jsonProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies and need no
   * providers.
   */
  public static PersonalDataStorage newInstance(SharedPreferencesKeyValueStorage storage, Json json) {
    return new PersonalDataStorage(storage, json);
  }
}
