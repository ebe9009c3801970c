/*
 * Supplies UpdatePalitagemConfig instances, each built around the SetIsPalitagemEnabled that the
 * stored provider returns at the moment get() runs.
 */
package com.elrefen.messenger.palitagem;

import dagger.internal.Factory;

import com.elrefen.palitagem.domain.SetIsPalitagemEnabled;

import javax.inject.Provider;

public final class UpdatePalitagemConfig_Factory implements Factory<UpdatePalitagemConfig> {
  public final Provider<SetIsPalitagemEnabled> setEnabledProvider;

  public UpdatePalitagemConfig_Factory(Provider<SetIsPalitagemEnabled> setEnabledProvider) {
    this.setEnabledProvider = setEnabledProvider;
  }

  @Override
  public UpdatePalitagemConfig get() {
    // A new UpdatePalitagemConfig comes back on every call; whether two of them share one setter
    // depends only on what the provider hands out.
    return newInstance(setEnabledProvider.get());
  }

  public static UpdatePalitagemConfig_Factory create(
      Provider<SetIsPalitagemEnabled> setEnabledProvider) {
    return new UpdatePalitagemConfig_Factory(setEnabledProvider);
  }

  public static UpdatePalitagemConfig newInstance(SetIsPalitagemEnabled setEnabled) {
    return new UpdatePalitagemConfig(setEnabled);
  }
}
