/*
 * Supplies the TrackPushInAppMessageOpened binding by routing a TrackPushInAppMessageOpenedAdapter
 * through InAppMessagesExternalAdapterModule. The adapter provider is read once per get, the
 * stored module converts the adapter, and Preconditions rejects a null result. The static method
 * lets code that already holds a module and an adapter get the same null-checked result without
 * building a factory.
 */
package com.elrefen.messenger.inappmessages;

import dagger.internal.Factory;

import com.elrefen.inappmessages.TrackPushInAppMessageOpened;
import com.elrefen.messenger.inappmessages.push.TrackPushInAppMessageOpenedAdapter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InAppMessagesExternalAdapterModule_ProvidesTrackPushInAppMessageOpenedAdapterFactory implements Factory<TrackPushInAppMessageOpened> {
  public final InAppMessagesExternalAdapterModule module;

  public final Provider<TrackPushInAppMessageOpenedAdapter> trackPushInAppMessageOpenedAdapterProvider;

  public InAppMessagesExternalAdapterModule_ProvidesTrackPushInAppMessageOpenedAdapterFactory(InAppMessagesExternalAdapterModule module, Provider<TrackPushInAppMessageOpenedAdapter> trackPushInAppMessageOpenedAdapterProvider) {
    this.module = module;
    this.trackPushInAppMessageOpenedAdapterProvider = trackPushInAppMessageOpenedAdapterProvider;
  }

  @Override
  public TrackPushInAppMessageOpened get() {
    // The same module object serves every call; the adapter may differ per call, depending on its
    // provider.
    return providesTrackPushInAppMessageOpenedAdapter(module, trackPushInAppMessageOpenedAdapterProvider.get());
  }

  public static InAppMessagesExternalAdapterModule_ProvidesTrackPushInAppMessageOpenedAdapterFactory create(InAppMessagesExternalAdapterModule module, Provider<TrackPushInAppMessageOpenedAdapter> trackPushInAppMessageOpenedAdapterProvider) {
    return new InAppMessagesExternalAdapterModule_ProvidesTrackPushInAppMessageOpenedAdapterFactory(module, trackPushInAppMessageOpenedAdapterProvider);
  }

  public static TrackPushInAppMessageOpened providesTrackPushInAppMessageOpenedAdapter(InAppMessagesExternalAdapterModule instance, TrackPushInAppMessageOpenedAdapter trackPushInAppMessageOpenedAdapter) {
    // Throws a NullPointerException when the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesTrackPushInAppMessageOpenedAdapter(trackPushInAppMessageOpenedAdapter));
  }
}
