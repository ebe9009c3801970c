/*
 * Builds PalitagemEventsBatcher objects from a GetPalitagemEventsBatchSize and a
 * TrackPalitagemEvents. get resolves the size provider first, then the events provider, and passes
 * both to newInstance, which calls the constructor. The factory holds only the providers and keeps
 * no instance between calls.
 */
package com.elrefen.palitagem;

import dagger.internal.Factory;

import com.elrefen.palitagem.domain.GetPalitagemEventsBatchSize;
import com.elrefen.palitagem.domain.TrackPalitagemEvents;

import javax.inject.Provider;

public final class PalitagemEventsBatcher_Factory implements Factory<PalitagemEventsBatcher> {
  public final Provider<GetPalitagemEventsBatchSize> sizeProvider;

  public final Provider<TrackPalitagemEvents> eventsProvider;

  public PalitagemEventsBatcher_Factory(Provider<GetPalitagemEventsBatchSize> sizeProvider,
      Provider<TrackPalitagemEvents> eventsProvider) {
    this.sizeProvider = sizeProvider;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public PalitagemEventsBatcher get() {
    // Each get returns a new batcher, and nothing in this class shares one between callers.
    return newInstance(sizeProvider.get(), eventsProvider.get());
  }

  public static PalitagemEventsBatcher_Factory create(
      Provider<GetPalitagemEventsBatchSize> sizeProvider,
      Provider<TrackPalitagemEvents> eventsProvider) {
    return new PalitagemEventsBatcher_Factory(sizeProvider, eventsProvider);
  }

  public static PalitagemEventsBatcher newInstance(GetPalitagemEventsBatchSize size,
      TrackPalitagemEvents events) {
    return new PalitagemEventsBatcher(size, events);
  }
}
