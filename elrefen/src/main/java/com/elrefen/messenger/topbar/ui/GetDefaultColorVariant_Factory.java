/*
 * Builds GetDefaultColorVariant objects, each wrapping the digital-hub flag taken from the
 * injected provider. get() queries the provider on every call and builds a new instance through
 * newInstance.
 */
package com.elrefen.messenger.topbar.ui;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.highway.adapter.IsNewDigitalHubExperienceEnabled;

import javax.inject.Provider;

public final class GetDefaultColorVariant_Factory implements Factory<GetDefaultColorVariant> {
  public final Provider<IsNewDigitalHubExperienceEnabled> enabledProvider;

  public GetDefaultColorVariant_Factory(
      Provider<IsNewDigitalHubExperienceEnabled> enabledProvider) {
    this.enabledProvider = enabledProvider;
  }

  @Override
  public GetDefaultColorVariant get() {
    // A new GetDefaultColorVariant is created on each call. Nothing is cached in this factory.
    return newInstance(enabledProvider.get());
  }

  public static GetDefaultColorVariant_Factory create(
      Provider<IsNewDigitalHubExperienceEnabled> enabledProvider) {
    return new GetDefaultColorVariant_Factory(enabledProvider);
  }

  public static GetDefaultColorVariant newInstance(IsNewDigitalHubExperienceEnabled enabled) {
    return new GetDefaultColorVariant(enabled);
  }
}
