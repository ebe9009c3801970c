/*
 * Dagger factory for TrackPushInAppMessageOpenedAdapter. It stores a Provider of
 * TrackMvnoCommOpened, resolves it only inside get(), and hands the result to newInstance, which
 * calls the adapter's constructor.
 */
package com.elrefen.messenger.inappmessages.push;

import dagger.internal.Factory;

import com.elrefen.messenger.mvno.usecase.TrackMvnoCommOpened;

import javax.inject.Provider;

public final class TrackPushInAppMessageOpenedAdapter_Factory
    implements Factory<TrackPushInAppMessageOpenedAdapter> {
  public final Provider<TrackMvnoCommOpened> trackOpenedProvider;

  public TrackPushInAppMessageOpenedAdapter_Factory(
      Provider<TrackMvnoCommOpened> trackOpenedProvider) {
    this.trackOpenedProvider = trackOpenedProvider;
  }

  @Override
  public TrackPushInAppMessageOpenedAdapter get() {
    // A new adapter is built per call, and whether the TrackMvnoCommOpened instance is shared
    // between adapters depends on the provider.
    return newInstance(trackOpenedProvider.get());
  }

  public static TrackPushInAppMessageOpenedAdapter_Factory create(
      Provider<TrackMvnoCommOpened> trackOpenedProvider) {
    return new TrackPushInAppMessageOpenedAdapter_Factory(trackOpenedProvider);
  }

  /**
   * This is a direct path with no provider involved, because the argument is the use case instance
   * itself.
   */
  public static TrackPushInAppMessageOpenedAdapter newInstance(
      TrackMvnoCommOpened trackOpenedProvider) {
    return new TrackPushInAppMessageOpenedAdapter(trackOpenedProvider);
  }
}
