/*
 * Exposes the module's ConsentsGatheringListener binding as one static call that passes the
 * adapter to the module and rejects a null result with the Dagger null check.
 */
package com.elrefen.messenger.consentsgathering;

import com.elrefen.consentsgathering.ConsentsGatheringListener;

import dagger.internal.Preconditions;

public final class ConsentsGatheringModule_ProvideConsentsGatheringListenerFactory {
  public static ConsentsGatheringListener provideConsentsGatheringListener(
      ConsentsGatheringModule instance, ConsentsGatheringListenerAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideConsentsGatheringListener(adapter));
  }
}
