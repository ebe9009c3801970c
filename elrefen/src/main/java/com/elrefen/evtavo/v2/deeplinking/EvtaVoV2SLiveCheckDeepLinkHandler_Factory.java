package com.elrefen.evtavo.v2.deeplinking;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.evtavo.v2.EvtaVoV2;

import javax.inject.Provider;

public final class EvtaVoV2SLiveCheckDeepLinkHandler_Factory
    implements Factory<EvtaVoV2SLiveCheckDeepLinkHandler> {
  public final Provider<EvtaVoV2> evtaVoProvider;

  public final Provider<Context> contextProvider;

  public EvtaVoV2SLiveCheckDeepLinkHandler_Factory(
      Provider<EvtaVoV2> evtaVoProvider, Provider<Context> contextProvider) {
    this.evtaVoProvider = evtaVoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EvtaVoV2SLiveCheckDeepLinkHandler get() {
    // Every call produces a new live check handler, pulling EvtaVoV2 first and then Context.
    // Whether either is shared across handlers depends on its provider's scope.
    return newInstance(evtaVoProvider.get(), contextProvider.get());
  }

  public static EvtaVoV2SLiveCheckDeepLinkHandler_Factory create(
      Provider<EvtaVoV2> evtaVoProvider, Provider<Context> contextProvider) {
    return new EvtaVoV2SLiveCheckDeepLinkHandler_Factory(
        evtaVoProvider, contextProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the handler directly.
   */
  public static EvtaVoV2SLiveCheckDeepLinkHandler newInstance(
      EvtaVoV2 evtaVo, Context context) {
    return new EvtaVoV2SLiveCheckDeepLinkHandler(evtaVo, context);
  }
}
