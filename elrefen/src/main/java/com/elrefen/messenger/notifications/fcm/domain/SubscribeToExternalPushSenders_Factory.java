package com.elrefen.messenger.notifications.fcm.domain;

import dagger.internal.Factory;

import com.elrefen.liveperson.LivePerson;
import com.elrefen.marketingcloud.MarketingCloud;
import com.elrefen.evtavo.EvtaVo;

import javax.inject.Provider;

/**
 * Supplies SubscribeToExternalPushSenders from LivePerson, MarketingCloud and EvtaVo
 * instances.
 */
public final class SubscribeToExternalPushSenders_Factory implements Factory<SubscribeToExternalPushSenders> {
  public final Provider<LivePerson> livePersonProvider;

  public final Provider<MarketingCloud> marketingCloudProvider;

  public final Provider<EvtaVo> evtaVoProvider;

  public SubscribeToExternalPushSenders_Factory(Provider<LivePerson> livePersonProvider,
      Provider<MarketingCloud> marketingCloudProvider,
      Provider<EvtaVo> evtaVoProvider) {
    this.livePersonProvider = livePersonProvider;
    this.marketingCloudProvider = marketingCloudProvider;
    this.evtaVoProvider = evtaVoProvider;
  }

  @Override
  public SubscribeToExternalPushSenders get() {
    // All three providers are resolved on every call, in constructor order: LivePerson,
    // MarketingCloud, then EvtaVo. An exception from any of them stops the use case from
    // being built.
    return newInstance(livePersonProvider.get(), marketingCloudProvider.get(), evtaVoProvider.get());
  }

  public static SubscribeToExternalPushSenders_Factory create(
      Provider<LivePerson> livePersonProvider, Provider<MarketingCloud> marketingCloudProvider,
      Provider<EvtaVo> evtaVoProvider) {
    return new SubscribeToExternalPushSenders_Factory(livePersonProvider, marketingCloudProvider, evtaVoProvider);
  }

  /**
   * Builds from ready instances without going through the providers.
   */
  public static SubscribeToExternalPushSenders newInstance(LivePerson livePerson,
      MarketingCloud marketingCloud, EvtaVo evtaVo) {
    return new SubscribeToExternalPushSenders(livePerson, marketingCloud, evtaVo);
  }
}
