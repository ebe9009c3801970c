/*
 * Builds FeaturesBootstrapper objects for Dagger, each built with the UserToMsisdnFeature its
 * provider supplies; create wraps the provider, and newInstance builds one from a ready feature.
 */
package com.elrefen.messenger.session;

import dagger.internal.Factory;

import com.elrefen.messenger.msisdn.feature.UserToMsisdnFeature;

import javax.inject.Provider;

public final class FeaturesBootstrapper_Factory implements Factory<FeaturesBootstrapper> {
  public final Provider<UserToMsisdnFeature> userToMsisdnFeatureProvider;

  public FeaturesBootstrapper_Factory(Provider<UserToMsisdnFeature> userToMsisdnFeatureProvider) {
    this.userToMsisdnFeatureProvider = userToMsisdnFeatureProvider;
  }

  @Override
  public FeaturesBootstrapper get() {
    // Requests the feature again on each call and builds a new bootstrapper, so this factory keeps
    // no instance.
    return newInstance(userToMsisdnFeatureProvider.get());
  }

  public static FeaturesBootstrapper_Factory create(
      Provider<UserToMsisdnFeature> userToMsisdnFeatureProvider) {
    return new FeaturesBootstrapper_Factory(userToMsisdnFeatureProvider);
  }

  public static FeaturesBootstrapper newInstance(UserToMsisdnFeature userToMsisdnFeature) {
    return new FeaturesBootstrapper(userToMsisdnFeature);
  }
}
