/*
 * Saves and loads a SecureSessionLockConfig as two booleans, show-set-PIN and feature-mandatory,
 * through a key-value storage wrapper.
 */
package com.elrefen.securesession.storage;

import OKL.StorageKeys;

import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage;
import com.elrefen.securesession.domain.model.SecureSessionLockConfig;

public class SharePreferencesSecureSessionLockConfigStorage {

  public final SharedPreferencesKeyValueStorage storage;

  public SharePreferencesSecureSessionLockConfigStorage(SharedPreferencesKeyValueStorage storage) {
    this.storage = storage;
  }

  public SecureSessionLockConfig retrieve() {
    // Both flags read as false when they were never saved, so retrieve on an empty store gives a
    // config with neither flag set.
    boolean showSetPin = storage.getBoolean(StorageKeys.showSetPin, false);
    boolean featureMandatory = storage.getBoolean(StorageKeys.featureMandatory, false);
    return new SecureSessionLockConfig(showSetPin, featureMandatory);
  }

  public void save(SecureSessionLockConfig secureSessionLockConfig) {
    // Both values go into one edit and are applied together.
    storage
        .edit()
        .putBoolean(StorageKeys.showSetPin, secureSessionLockConfig.shouldShowSetPin())
        .putBoolean(StorageKeys.featureMandatory, secureSessionLockConfig.isFeatureMandatory())
        .apply();
  }
}
