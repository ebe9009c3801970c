/*
 * Dagger factory for the StartPermissionEscalation use case. The module and adapter provider are
 * fixed at construction or through create. Each get call resolves a
 * StartPermissionEscalationAdapter and has the module's providesStartPermissionEscalation turn it
 * into the use case.
 */
package com.elrefen.messenger.loyalty;

import dagger.internal.Factory;

import com.elrefen.core.adapter.loyalty.StartPermissionEscalationAdapter;
import com.elrefen.loyalty.subscriptionflow.usecase.StartPermissionEscalation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyAppModule_ProvidesStartPermissionEscalationFactory implements Factory<StartPermissionEscalation> {
  public final LoyaltyAppModule module;

  public final Provider<StartPermissionEscalationAdapter> adapterProvider;

  public LoyaltyAppModule_ProvidesStartPermissionEscalationFactory(LoyaltyAppModule module,
      Provider<StartPermissionEscalationAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public StartPermissionEscalation get() {
    return providesStartPermissionEscalation(module, adapterProvider.get());
  }

  /**
   * Same as calling the constructor: only the two arguments are stored, and no adapter is resolved
   * until get runs.
   */
  public static LoyaltyAppModule_ProvidesStartPermissionEscalationFactory create(
      LoyaltyAppModule module, Provider<StartPermissionEscalationAdapter> adapterProvider) {
    return new LoyaltyAppModule_ProvidesStartPermissionEscalationFactory(module, adapterProvider);
  }

  /**
   * A null from the module method becomes a NullPointerException here, so callers of get never
   * receive null.
   */
  public static StartPermissionEscalation providesStartPermissionEscalation(LoyaltyAppModule instance,
      StartPermissionEscalationAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.providesStartPermissionEscalation(adapter));
  }
}
