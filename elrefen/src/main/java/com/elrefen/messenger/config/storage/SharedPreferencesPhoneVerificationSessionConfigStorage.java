/*
 * Writes and removes the two phone verification flags in a key-value store, each as its own put or
 * remove call and not as one batch. Both methods hold the instance lock, so a save and a clear on
 * the same object do not interleave.
 */
package com.elrefen.messenger.config.storage;

import OKL.StorageKeys5;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.config.domain.PhoneVerificationSessionConfig;

public class SharedPreferencesPhoneVerificationSessionConfigStorage {

  public final JobDispatcher jobDispatcher;
  public final KeyValueStorage keyValueStorage;

  public SharedPreferencesPhoneVerificationSessionConfigStorage(DeferredFactory deferredFactory,
      JobDispatcher jobDispatcher, KeyValueStorage keyValueStorage) {
    this.jobDispatcher = jobDispatcher;
    this.keyValueStorage = keyValueStorage;
  }

  /**
   * The config must be non-null; the enabled flag is written before the required flag.
   */
  public synchronized void saveSync(PhoneVerificationSessionConfig phoneVerificationSessionConfig) {
    keyValueStorage.putBoolean(StorageKeys5.PHONE_VERIFICATION_ENABLED,
        phoneVerificationSessionConfig.isPhoneVerificationEnabled());
    keyValueStorage.putBoolean(StorageKeys5.PHONE_VERIFICATION_REQUIRED,
        phoneVerificationSessionConfig.isPhoneVerificationRequired());
  }

  public synchronized void clearSync() {
    keyValueStorage.removeValue(StorageKeys5.PHONE_VERIFICATION_ENABLED);
    keyValueStorage.removeValue(StorageKeys5.PHONE_VERIFICATION_REQUIRED);
  }
}
