/*
 * Supplies the OptInOut binding from two candidates. get resolves an EnabledOptInOut and then a
 * DisabledOptInOut, and passes both with the held module to the static helper. The module method
 * decides what to return, and the helper rejects a null result.
 */
package com.elrefen.optinout.ioc;

import dagger.internal.Factory;

import com.elrefen.optinout.OptInOut;
import com.elrefen.optinout.disabled.DisabledOptInOut;
import com.elrefen.optinout.enabled.EnabledOptInOut;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OptInOutModule_ProvideOptInOut$opt_in_out_blauDEReleaseFactory implements Factory<OptInOut> {
  public final OptInOutModule module;

  public final Provider<EnabledOptInOut> enabledOptInOutProvider;
  public final Provider<DisabledOptInOut> disabledOptInOutProvider;

  public OptInOutModule_ProvideOptInOut$opt_in_out_blauDEReleaseFactory(OptInOutModule module, Provider<EnabledOptInOut> enabledOptInOutProvider, Provider<DisabledOptInOut> disabledOptInOutProvider) {
    this.module = module;
    this.enabledOptInOutProvider = enabledOptInOutProvider;
    this.disabledOptInOutProvider = disabledOptInOutProvider;
  }

  @Override
  public OptInOut get() {
    // Both providers are called on each get no matter what the module returns, so both objects are
    // always built.
    return provideOptInOut$opt_in_out_blauDERelease(module, enabledOptInOutProvider.get(), disabledOptInOutProvider.get());
  }

  public static OptInOutModule_ProvideOptInOut$opt_in_out_blauDEReleaseFactory create(OptInOutModule module, Provider<EnabledOptInOut> enabledOptInOutProvider, Provider<DisabledOptInOut> disabledOptInOutProvider) {
    return new OptInOutModule_ProvideOptInOut$opt_in_out_blauDEReleaseFactory(module, enabledOptInOutProvider, disabledOptInOutProvider);
  }

  public static OptInOut provideOptInOut$opt_in_out_blauDERelease(OptInOutModule instance,
      EnabledOptInOut enabledOptInOut, DisabledOptInOut disabledOptInOut) {
    // If the module returns null, this throws NullPointerException and nothing is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideOptInOut$opt_in_out_blauDERelease(enabledOptInOut, disabledOptInOut));
  }
}
