package com.elrefen.messenger.palitagem;

import dagger.internal.Factory;

import com.elrefen.palitagem.PalitagemConfigListener;

import dagger.internal.Preconditions;

public final class PalitagemAdapterModule_ProvidePalitagemConfigListenerFactory
    implements Factory<PalitagemConfigListener> {

  public static PalitagemConfigListener providePalitagemConfigListener(
      PalitagemAdapterModule instance, PalitagemConfigListenerAdapter adapter) {
    // A null result from the module method fails here with NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(
        instance.providePalitagemConfigListener(adapter));
  }
}
