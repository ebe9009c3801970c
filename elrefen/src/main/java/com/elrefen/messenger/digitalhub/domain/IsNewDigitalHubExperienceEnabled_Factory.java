/*
 * Builds IsNewDigitalHubExperienceEnabled objects for Dagger. get() pulls a
 * NewDigitalHubExperienceBL from the held provider and hands it to newInstance, which calls the
 * constructor directly.
 */
package com.elrefen.messenger.digitalhub.domain;

import dagger.internal.Factory;

import com.elrefen.messenger.digitalhub.data.NewDigitalHubExperienceBL;

import javax.inject.Provider;

public final class IsNewDigitalHubExperienceEnabled_Factory
    implements Factory<IsNewDigitalHubExperienceEnabled> {
  public final Provider<NewDigitalHubExperienceBL> blProvider;

  public IsNewDigitalHubExperienceEnabled_Factory(
      Provider<NewDigitalHubExperienceBL> blProvider) {
    this.blProvider = blProvider;
  }

  @Override
  public IsNewDigitalHubExperienceEnabled get() {
    // Nothing is cached here: each get() asks the provider again and builds a new use case, so
    // whether the BL is shared is up to the provider passed in.
    return newInstance(blProvider.get());
  }

  public static IsNewDigitalHubExperienceEnabled_Factory create(
      Provider<NewDigitalHubExperienceBL> blProvider) {
    return new IsNewDigitalHubExperienceEnabled_Factory(blProvider);
  }

  public static IsNewDigitalHubExperienceEnabled newInstance(NewDigitalHubExperienceBL bl) {
    return new IsNewDigitalHubExperienceEnabled(bl);
  }
}
