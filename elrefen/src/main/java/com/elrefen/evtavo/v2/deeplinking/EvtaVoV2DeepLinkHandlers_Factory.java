/*
 * Builds EvtaVoV2DeepLinkHandlers from three providers, one each for the live check, network
 * coverage and speed test handlers. The providers are stored unchanged and passed to the
 * container's constructor in that order on each get(). Nothing is resolved until get() runs.
 */
package com.elrefen.evtavo.v2.deeplinking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EvtaVoV2DeepLinkHandlers_Factory
    implements Factory<EvtaVoV2DeepLinkHandlers> {
  public final Provider<EvtaVoV2SLiveCheckDeepLinkHandler> liveCheckHandlerProvider;

  public final Provider<EvtaVoV2NetworkCoverageDeepLinkHandler>
      networkCoverageHandlerProvider;

  public final Provider<EvtaVoV2SpeedTestDeepLinkHandler> speedTestHandlerProvider;

  public EvtaVoV2DeepLinkHandlers_Factory(
      Provider<EvtaVoV2SLiveCheckDeepLinkHandler> liveCheckHandlerProvider,
      Provider<EvtaVoV2NetworkCoverageDeepLinkHandler> networkCoverageHandlerProvider,
      Provider<EvtaVoV2SpeedTestDeepLinkHandler> speedTestHandlerProvider) {
    this.liveCheckHandlerProvider = liveCheckHandlerProvider;
    this.networkCoverageHandlerProvider = networkCoverageHandlerProvider;
    this.speedTestHandlerProvider = speedTestHandlerProvider;
  }

  @Override
  public EvtaVoV2DeepLinkHandlers get() {
    // Providers are queried in constructor order: live check, network coverage, then speed test.
    // Each call returns a new container, and a handler is shared between containers only if its
    // provider is scoped.
    return newInstance(
        liveCheckHandlerProvider.get(),
        networkCoverageHandlerProvider.get(),
        speedTestHandlerProvider.get());
  }

  /**
   * Only stores the three providers and calls none of them, so building this factory creates no
   * handlers.
   */
  public static EvtaVoV2DeepLinkHandlers_Factory create(
      Provider<EvtaVoV2SLiveCheckDeepLinkHandler> liveCheckHandlerProvider,
      Provider<EvtaVoV2NetworkCoverageDeepLinkHandler> networkCoverageHandlerProvider,
      Provider<EvtaVoV2SpeedTestDeepLinkHandler> speedTestHandlerProvider) {
    return new EvtaVoV2DeepLinkHandlers_Factory(
        liveCheckHandlerProvider, networkCoverageHandlerProvider, speedTestHandlerProvider);
  }

  /**
   * The argument order must match the EvtaVoV2DeepLinkHandlers constructor. Because the three
   * handler types differ, the compiler rejects a swapped order.
   */
  public static EvtaVoV2DeepLinkHandlers newInstance(
      EvtaVoV2SLiveCheckDeepLinkHandler liveCheckHandler,
      EvtaVoV2NetworkCoverageDeepLinkHandler networkCoverageHandler,
      EvtaVoV2SpeedTestDeepLinkHandler speedTestHandler) {
    return new EvtaVoV2DeepLinkHandlers(
        liveCheckHandler, networkCoverageHandler, speedTestHandler);
  }
}
