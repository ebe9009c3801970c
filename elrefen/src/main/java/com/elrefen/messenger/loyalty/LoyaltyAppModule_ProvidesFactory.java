/*
 * Exposes LoyaltyAppModule.provides to Dagger as a Factory of StoreCompletedCardInteraction. get
 * resolves the adapter provider on each call and passes the stored module plus that adapter to the
 * static provides, which calls the module method.
 */
package com.elrefen.messenger.loyalty;

import dagger.internal.Factory;

import com.elrefen.core.adapter.loyalty.StoreCompletedCardInteractionAdapter;
import com.elrefen.loyalty.cardInteraction.usecase.StoreCompletedCardInteraction;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyAppModule_ProvidesFactory implements Factory<StoreCompletedCardInteraction> {
  public final LoyaltyAppModule module;

  public final Provider<StoreCompletedCardInteractionAdapter> adapterProvider;

  public LoyaltyAppModule_ProvidesFactory(LoyaltyAppModule module, Provider<StoreCompletedCardInteractionAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public StoreCompletedCardInteraction get() {
    return provides(module, adapterProvider.get());
  }

  /**
   * Wraps the module's result in checkNotNullFromProvides, so a null return raises a
   * NullPointerException here instead of reaching the class that injects it.
   */
  public static StoreCompletedCardInteraction provides(LoyaltyAppModule instance,
      StoreCompletedCardInteractionAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provides(adapter));
  }
}
