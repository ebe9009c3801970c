package com.elrefen.evtavo.v2.deeplinking;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.evtavo.v2.EvtaVoV2;

import javax.inject.Provider;

public final class EvtaVoV2NetworkCoverageDeepLinkHandler_Factory
    implements Factory<EvtaVoV2NetworkCoverageDeepLinkHandler> {
  public final Provider<EvtaVoV2> evtaVoProvider;

  public final Provider<Context> contextProvider;

  public EvtaVoV2NetworkCoverageDeepLinkHandler_Factory(
      Provider<EvtaVoV2> evtaVoProvider, Provider<Context> contextProvider) {
    this.evtaVoProvider = evtaVoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EvtaVoV2NetworkCoverageDeepLinkHandler get() {
    // Each call obtains a EvtaVoV2 and a Context from their providers and builds a fresh
    // handler. Whether either dependency is shared depends on its provider's scope.
    return newInstance(evtaVoProvider.get(), contextProvider.get());
  }

  public static EvtaVoV2NetworkCoverageDeepLinkHandler_Factory create(
      Provider<EvtaVoV2> evtaVoProvider, Provider<Context> contextProvider) {
    return new EvtaVoV2NetworkCoverageDeepLinkHandler_Factory(
        evtaVoProvider, contextProvider);
  }

  /**
   * Takes EvtaVoV2 first and Context second, matching the handler constructor.
   */
  public static EvtaVoV2NetworkCoverageDeepLinkHandler newInstance(
      EvtaVoV2 evtaVo, Context context) {
    return new EvtaVoV2NetworkCoverageDeepLinkHandler(evtaVo, context);
  }
}
