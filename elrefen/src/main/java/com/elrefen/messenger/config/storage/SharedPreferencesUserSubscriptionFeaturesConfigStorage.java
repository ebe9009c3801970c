/*
 * Reads and writes a single admin flag for the user's subscription under IS_ADMIN, with no locking
 * and no batching. retrieve returns a new config each call, and a never-written flag reads as
 * false.
 */
package com.elrefen.messenger.config.storage;

import OKL.StorageKeys5;

import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.messenger.config.domain.UserSubscriptionFeaturesConfig;

public class SharedPreferencesUserSubscriptionFeaturesConfigStorage {

  public final KeyValueStorage keyValueStorage;

  public SharedPreferencesUserSubscriptionFeaturesConfigStorage(KeyValueStorage keyValueStorage) {
    this.keyValueStorage = keyValueStorage;
  }

  public UserSubscriptionFeaturesConfig retrieve() {
    boolean isAdminUserSubscription =
        keyValueStorage.getBoolean(StorageKeys5.IS_ADMIN, false);
    return new UserSubscriptionFeaturesConfig(isAdminUserSubscription);
  }

  public void save(UserSubscriptionFeaturesConfig subscriptionFeaturesConfig) {
    keyValueStorage.putBoolean(StorageKeys5.IS_ADMIN,
        subscriptionFeaturesConfig.isAdmin());
  }
}
