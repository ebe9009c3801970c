/*
 * Dagger factory that binds the TopazSdk type to whatever the module's provideTopazSdk method
 * returns for this build variant. get resolves the DisabledTopazSdk from its provider and passes
 * it, together with the stored module instance, to the static helper. The helper calls the module
 * and null-checks the result, so consumers of TopazSdk receive the module's choice rather than the
 * disabled implementation directly.
 */
package com.elrefen.topaz.sdk.ioc;

import dagger.internal.Factory;

import com.elrefen.topaz.TopazSdk;
import com.elrefen.topaz.sdk.DisabledTopazSdk;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TopazSdkModule_ProvideTopazSdk$topaz_sdk_blauDEDisabledReleaseFactory implements Factory<TopazSdk> {
  public final TopazSdkModule module;

  public final Provider<DisabledTopazSdk> disabledTopazSdkProvider;

  public TopazSdkModule_ProvideTopazSdk$topaz_sdk_blauDEDisabledReleaseFactory(TopazSdkModule module, Provider<DisabledTopazSdk> disabledTopazSdkProvider) {
    this.module = module;
    this.disabledTopazSdkProvider = disabledTopazSdkProvider;
  }

  @Override
  public TopazSdk get() {
    return provideTopazSdk$topaz_sdk_blauDEDisabledRelease(module, disabledTopazSdkProvider.get());
  }

  public static TopazSdkModule_ProvideTopazSdk$topaz_sdk_blauDEDisabledReleaseFactory create(TopazSdkModule module, Provider<DisabledTopazSdk> disabledTopazSdkProvider) {
    return new TopazSdkModule_ProvideTopazSdk$topaz_sdk_blauDEDisabledReleaseFactory(module, disabledTopazSdkProvider);
  }

  public static TopazSdk provideTopazSdk$topaz_sdk_blauDEDisabledRelease(TopazSdkModule instance, DisabledTopazSdk disabledTopazSdk) {
    // If the module method returns null, Dagger's checkNotNullFromProvides throws instead of
    // letting a null reach an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideTopazSdk$topaz_sdk_blauDEDisabledRelease(disabledTopazSdk));
  }
}
