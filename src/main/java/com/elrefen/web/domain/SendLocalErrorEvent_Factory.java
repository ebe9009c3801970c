/*
 * Wires SendLocalErrorEvent to IsBusinessWebViewTrackingEnabled, IsBusinessWebViewFlowInitialized,
 * GetBusinessQueryParams and WebBusinessEventsTracker. It matches the back-navigation factory
 * except that it has no CleanBusinessQueryParams. Providers are stored by create and resolved by
 * get(), and newInstance turns them into the object.
 */
package com.elrefen.web.domain;

import OKL.Me;

import com.elrefen.statistics.businessevents.WebBusinessEventsTracker;
import com.elrefen.web.adapter.IsBusinessWebViewTrackingEnabled;

import javax.inject.Provider;

public final class SendLocalErrorEvent_Factory implements Me<SendLocalErrorEvent> {
  public final Provider<IsBusinessWebViewTrackingEnabled> isBusinessWebViewTrackingEnabled;

  public final Provider<IsBusinessWebViewFlowInitialized> isBusinessWebViewFlowInitialized;

  public final Provider<GetBusinessQueryParams> getBusinessQueryParams;

  public final Provider<WebBusinessEventsTracker> webBusinessEventsTracker;

  /**
   * Keeps the four providers unresolved; building the dependencies is deferred to get().
   */
  public SendLocalErrorEvent_Factory(
      Provider<IsBusinessWebViewTrackingEnabled> isBusinessWebViewTrackingEnabled,
      Provider<IsBusinessWebViewFlowInitialized> isBusinessWebViewFlowInitialized,
      Provider<GetBusinessQueryParams> getBusinessQueryParams,
      Provider<WebBusinessEventsTracker> webBusinessEventsTracker) {
    this.isBusinessWebViewTrackingEnabled = isBusinessWebViewTrackingEnabled;
    this.isBusinessWebViewFlowInitialized = isBusinessWebViewFlowInitialized;
    this.getBusinessQueryParams = getBusinessQueryParams;
    this.webBusinessEventsTracker = webBusinessEventsTracker;
  }

  /**
   * Every call resolves all four providers and builds a new SendLocalErrorEvent. When the
   * flow-initialized provider is IsBusinessWebViewFlowInitialized_Factory, GetBusinessQueryParams
   * is requested twice per call, once here and once inside that factory.
   */
  @Override
  public SendLocalErrorEvent get() {
    return newInstance(isBusinessWebViewTrackingEnabled.get(), isBusinessWebViewFlowInitialized.get(), getBusinessQueryParams.get(), webBusinessEventsTracker.get());
  }

  public static SendLocalErrorEvent_Factory create(
      Provider<IsBusinessWebViewTrackingEnabled> isBusinessWebViewTrackingEnabled,
      Provider<IsBusinessWebViewFlowInitialized> isBusinessWebViewFlowInitialized,
      Provider<GetBusinessQueryParams> getBusinessQueryParams,
      Provider<WebBusinessEventsTracker> webBusinessEventsTracker) {
    return new SendLocalErrorEvent_Factory(isBusinessWebViewTrackingEnabled, isBusinessWebViewFlowInitialized, getBusinessQueryParams, webBusinessEventsTracker);
  }

  /**
   * All four parameter types differ, so the order must match the constructor's or compilation
   * fails.
   */
  public static SendLocalErrorEvent newInstance(
      IsBusinessWebViewTrackingEnabled isBusinessWebViewTrackingEnabled,
      IsBusinessWebViewFlowInitialized isBusinessWebViewFlowInitialized,
      GetBusinessQueryParams getBusinessQueryParams,
      WebBusinessEventsTracker webBusinessEventsTracker) {
    return new SendLocalErrorEvent(isBusinessWebViewTrackingEnabled, isBusinessWebViewFlowInitialized, getBusinessQueryParams, webBusinessEventsTracker);
  }
}
