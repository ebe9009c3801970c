/*
 * Builds a UserToMsisdnFeature from a FeaturePersistor drawn from its provider on each get; the
 * provider is raw-typed, matching the raw FeaturePersistor parameter of the feature's constructor.
 */
package com.elrefen.messenger.msisdn.feature;

import dagger.internal.Factory;

import com.elrefen.common.FeaturePersistor;

import javax.inject.Provider;

public final class UserToMsisdnFeature_Factory implements Factory<UserToMsisdnFeature> {
  public final Provider<FeaturePersistor> persistorProvider;

  public UserToMsisdnFeature_Factory(Provider<FeaturePersistor> persistorProvider) {
    this.persistorProvider = persistorProvider;
  }

  @Override
  public UserToMsisdnFeature get() {
    // Every call returns a new feature object; none is reused.
    return newInstance(persistorProvider.get());
  }

  public static UserToMsisdnFeature_Factory create(Provider<FeaturePersistor> persistorProvider) {
    return new UserToMsisdnFeature_Factory(persistorProvider);
  }

  public static UserToMsisdnFeature newInstance(FeaturePersistor persistor) {
    return new UserToMsisdnFeature(persistor);
  }
}
