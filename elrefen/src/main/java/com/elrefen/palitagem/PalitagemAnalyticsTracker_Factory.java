/*
 * Builds PalitagemAnalyticsTracker objects from three providers: a ShouldTrackPaligemEvents, a
 * CancellableScope and a PalitagemEventsBatcher. get resolves them in that order and passes them
 * to the static newInstance, which calls the constructor. create only stores the providers.
 */
package com.elrefen.palitagem;

import dagger.internal.Factory;

import com.lordalin.platform.commons.coroutine.CancellableScope;
import com.elrefen.palitagem.domain.ShouldTrackPaligemEvents;

import javax.inject.Provider;

public final class PalitagemAnalyticsTracker_Factory implements Factory<PalitagemAnalyticsTracker> {
  public final Provider<ShouldTrackPaligemEvents> eventsProvider;

  public final Provider<CancellableScope> scopeProvider;

  public final Provider<PalitagemEventsBatcher> batcherProvider;

  public PalitagemAnalyticsTracker_Factory(Provider<ShouldTrackPaligemEvents> eventsProvider,
      Provider<CancellableScope> scopeProvider,
      Provider<PalitagemEventsBatcher> batcherProvider) {
    this.eventsProvider = eventsProvider;
    this.scopeProvider = scopeProvider;
    this.batcherProvider = batcherProvider;
  }

  @Override
  public PalitagemAnalyticsTracker get() {
    // Java evaluates arguments left to right, so if the events provider throws, the scope and
    // batcher are never resolved. Each successful call returns a new tracker.
    return newInstance(eventsProvider.get(), scopeProvider.get(), batcherProvider.get());
  }

  public static PalitagemAnalyticsTracker_Factory create(
      Provider<ShouldTrackPaligemEvents> eventsProvider, Provider<CancellableScope> scopeProvider,
      Provider<PalitagemEventsBatcher> batcherProvider) {
    return new PalitagemAnalyticsTracker_Factory(eventsProvider, scopeProvider, batcherProvider);
  }

  /**
   * Builds a tracker directly from objects the caller already has, without using any provider.
   */
  public static PalitagemAnalyticsTracker newInstance(ShouldTrackPaligemEvents events,
      CancellableScope scope, PalitagemEventsBatcher batcher) {
    return new PalitagemAnalyticsTracker(events, scope, batcher);
  }
}
