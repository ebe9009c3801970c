/*
 * Supplies the FeaturePersistor for the user-to-MSISDN feature: get draws a KeyValueStorage from
 * its provider and wraps it in a UserToMsisdnFeaturePersistorSharedPreferences. The module
 * instance is passed along, but provideFeaturePersistor does not read it.
 */
package com.elrefen.messenger.msisdn.feature;

import dagger.internal.Factory;

import com.elrefen.common.FeaturePersistor;
import com.elrefen.commons.util.persistence.KeyValueStorage;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserToMsisdnFeatureModule_ProvideFeaturePersistorFactory
    implements Factory<FeaturePersistor> {
  public final UserToMsisdnFeatureModule module;

  public final Provider<KeyValueStorage> storageProvider;

  public UserToMsisdnFeatureModule_ProvideFeaturePersistorFactory(
      UserToMsisdnFeatureModule module, Provider<KeyValueStorage> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public FeaturePersistor get() {
    return provideFeaturePersistor(module, storageProvider.get());
  }

  public static UserToMsisdnFeatureModule_ProvideFeaturePersistorFactory create(
      UserToMsisdnFeatureModule module, Provider<KeyValueStorage> storageProvider) {
    return new UserToMsisdnFeatureModule_ProvideFeaturePersistorFactory(module, storageProvider);
  }

  public static FeaturePersistor provideFeaturePersistor(
      UserToMsisdnFeatureModule instance, KeyValueStorage storage) {
    // checkNotNullFromProvides throws if a provides method yields null; the value here is a newly
    // constructed object, so the check always passes.
    return Preconditions.checkNotNullFromProvides(
        new UserToMsisdnFeaturePersistorSharedPreferences(storage));
  }
}
