package com.elrefen.messenger.loyalty;

import OKL.Factory;

import com.elrefen.core.adapter.loyalty.StoreCompletedCardInteractionAdapter;
import com.elrefen.loyalty.cardInteraction.usecase.StoreCompletedCardInteraction;

import dagger.internal.Preconditions;

public final class LoyaltyAppModule_ProvidesFactory implements Factory<StoreCompletedCardInteraction> {
  public static StoreCompletedCardInteraction provides(LoyaltyAppModule instance,
      StoreCompletedCardInteractionAdapter adapter) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of handing null on.
    return Preconditions.checkNotNullFromProvides(instance.provides(adapter));
  }
}
