/*
 * Wires SendConsentPageRequestedEvent to IsBusinessWebViewTrackingEnabled,
 * WebNavigationCoordinator, StoreBusinessQueryParams, WebBusinessEventsTracker and a UriParser.
 * Unlike the back-navigation and local-error factories, it takes StoreBusinessQueryParams rather
 * than the Get or Clean use cases. create keeps a javax.inject provider per dependency, get()
 * resolves them, and newInstance runs the constructor.
 */
package com.elrefen.web.domain;

import OKL.Me;

import com.lordalin.platform.commons.util.UriParser;
import com.elrefen.statistics.businessevents.WebBusinessEventsTracker;
import com.elrefen.web.WebNavigationCoordinator;
import com.elrefen.web.adapter.IsBusinessWebViewTrackingEnabled;

import javax.inject.Provider;

public final class SendConsentPageRequestedEvent_Factory implements Me<SendConsentPageRequestedEvent> {
  public final Provider<IsBusinessWebViewTrackingEnabled> isBusinessWebViewTrackingEnabled;

  public final Provider<WebNavigationCoordinator> webNavigationCoordinator;

  /**
   * If this provider is StoreBusinessQueryParams_Factory, each resolution also builds a new
   * StoreBusinessQueryParams, backed by whatever BusinessTrackingRepository its own provider
   * returns.
   */
  public final Provider<StoreBusinessQueryParams> storeBusinessQueryParams;

  public final Provider<WebBusinessEventsTracker> webBusinessEventsTracker;

  public final Provider<UriParser> uriParser;

  /**
   * No provider is called here; a provider that fails does so only once get() runs.
   */
  public SendConsentPageRequestedEvent_Factory(
      Provider<IsBusinessWebViewTrackingEnabled> isBusinessWebViewTrackingEnabled,
      Provider<WebNavigationCoordinator> webNavigationCoordinator,
      Provider<StoreBusinessQueryParams> storeBusinessQueryParams,
      Provider<WebBusinessEventsTracker> webBusinessEventsTracker,
      Provider<UriParser> uriParser) {
    this.isBusinessWebViewTrackingEnabled = isBusinessWebViewTrackingEnabled;
    this.webNavigationCoordinator = webNavigationCoordinator;
    this.storeBusinessQueryParams = storeBusinessQueryParams;
    this.webBusinessEventsTracker = webBusinessEventsTracker;
    this.uriParser = uriParser;
  }

  /**
   * Each call yields a new SendConsentPageRequestedEvent, resolving the five providers in
   * constructor order.
   */
  @Override
  public SendConsentPageRequestedEvent get() {
    return newInstance(isBusinessWebViewTrackingEnabled.get(), webNavigationCoordinator.get(), storeBusinessQueryParams.get(), webBusinessEventsTracker.get(), uriParser.get());
  }

  public static SendConsentPageRequestedEvent_Factory create(
      Provider<IsBusinessWebViewTrackingEnabled> isBusinessWebViewTrackingEnabled,
      Provider<WebNavigationCoordinator> webNavigationCoordinator,
      Provider<StoreBusinessQueryParams> storeBusinessQueryParams,
      Provider<WebBusinessEventsTracker> webBusinessEventsTracker,
      Provider<UriParser> uriParser) {
    return new SendConsentPageRequestedEvent_Factory(isBusinessWebViewTrackingEnabled, webNavigationCoordinator, storeBusinessQueryParams, webBusinessEventsTracker, uriParser);
  }

  /**
   * Parameter types are all distinct, so a mismatch with the constructor order fails to compile.
   */
  public static SendConsentPageRequestedEvent newInstance(
      IsBusinessWebViewTrackingEnabled isBusinessWebViewTrackingEnabled,
      WebNavigationCoordinator webNavigationCoordinator,
      StoreBusinessQueryParams storeBusinessQueryParams,
      WebBusinessEventsTracker webBusinessEventsTracker, UriParser uriParser) {
    return new SendConsentPageRequestedEvent(isBusinessWebViewTrackingEnabled, webNavigationCoordinator, storeBusinessQueryParams, webBusinessEventsTracker, uriParser);
  }
}
