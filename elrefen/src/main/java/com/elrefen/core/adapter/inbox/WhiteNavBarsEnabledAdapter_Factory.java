/*
 * Creates WhiteNavBarsEnabledAdapter instances around an IsNewDigitalHubExperienceEnabled check
 * obtained from the held provider. get() resolves that check and newInstance runs the constructor.
 */
package com.elrefen.core.adapter.inbox;

import dagger.internal.Factory;

import com.elrefen.messenger.digitalhub.domain.IsNewDigitalHubExperienceEnabled;

import javax.inject.Provider;

public final class WhiteNavBarsEnabledAdapter_Factory implements Factory<WhiteNavBarsEnabledAdapter> {
  /**
   * Source of the digital hub check. The constructor only stores it, and it is read inside get().
   */
  public final Provider<IsNewDigitalHubExperienceEnabled> digitalHubExperienceEnabledProvider;

  public WhiteNavBarsEnabledAdapter_Factory(
      Provider<IsNewDigitalHubExperienceEnabled> digitalHubExperienceEnabledProvider) {
    this.digitalHubExperienceEnabledProvider = digitalHubExperienceEnabledProvider;
  }

  @Override
  public WhiteNavBarsEnabledAdapter get() {
    // Each call resolves the check again and returns a new adapter, with no caching in this class.
    return newInstance(digitalHubExperienceEnabledProvider.get());
  }

  public static WhiteNavBarsEnabledAdapter_Factory create(
      Provider<IsNewDigitalHubExperienceEnabled> digitalHubExperienceEnabledProvider) {
    return new WhiteNavBarsEnabledAdapter_Factory(digitalHubExperienceEnabledProvider);
  }

  public static WhiteNavBarsEnabledAdapter newInstance(
      IsNewDigitalHubExperienceEnabled digitalHubExperienceEnabled) {
    return new WhiteNavBarsEnabledAdapter(digitalHubExperienceEnabled);
  }
}
