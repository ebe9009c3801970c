/*
 * Stores the feature's enabled flag as a single boolean under StorageKeys5.userToMsisdnKey:
 * loading writes it into the feature's config, and saving reads it back through isEnabled.
 */
package com.elrefen.messenger.msisdn.feature;

import OKL.StorageKeys5;

import com.elrefen.common.FeaturePersistor;
import com.elrefen.commons.util.persistence.KeyValueStorage;

class UserToMsisdnFeaturePersistorSharedPreferences
    implements FeaturePersistor<UserToMsisdnFeature> {

  public final KeyValueStorage storage;

  public UserToMsisdnFeaturePersistorSharedPreferences(KeyValueStorage storage) {
    this.storage = storage;
  }

  @Override
  public void getFromPersistence(UserToMsisdnFeature feature) {

    // A missing key reads as false, which matches the disabled default that the feature's
    // constructor sets.
    boolean isEnabled = storage.getBoolean(StorageKeys5.userToMsisdnKey, false);

    if (feature.config == null) {
      feature.config = new UserToMsisdnConfig();
    }

    feature.config.setEnabled(isEnabled);
  }

  @Override
  public void sendToPersistence(UserToMsisdnFeature feature) {
    storage.putBoolean(StorageKeys5.userToMsisdnKey, feature.isEnabled());
  }
}
