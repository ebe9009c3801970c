package com.elrefen.evtavo.v2.deeplinking;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.evtavo.v2.EvtaVoV2;

import javax.inject.Provider;

public final class EvtaVoV2SpeedTestDeepLinkHandler_Factory
    implements Factory<EvtaVoV2SpeedTestDeepLinkHandler> {
  public final Provider<EvtaVoV2> evtaVoProvider;

  public final Provider<Context> contextProvider;

  public EvtaVoV2SpeedTestDeepLinkHandler_Factory(
      Provider<EvtaVoV2> evtaVoProvider, Provider<Context> contextProvider) {
    this.evtaVoProvider = evtaVoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EvtaVoV2SpeedTestDeepLinkHandler get() {
    // Every call produces a new speed test handler, pulling EvtaVoV2 first and then Context.
    // Whether either is shared across handlers depends on its provider's scope.
    return newInstance(evtaVoProvider.get(), contextProvider.get());
  }

  public static EvtaVoV2SpeedTestDeepLinkHandler_Factory create(
      Provider<EvtaVoV2> evtaVoProvider, Provider<Context> contextProvider) {
    return new EvtaVoV2SpeedTestDeepLinkHandler_Factory(
        evtaVoProvider, contextProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the handler directly.
   */
  public static EvtaVoV2SpeedTestDeepLinkHandler newInstance(
      EvtaVoV2 evtaVo, Context context) {
    return new EvtaVoV2SpeedTestDeepLinkHandler(evtaVo, context);
  }
}
