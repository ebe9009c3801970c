/*
 * Wires SendBackNavigationEvent to five collaborators: IsBusinessWebViewTrackingEnabled,
 * IsBusinessWebViewFlowInitialized, GetBusinessQueryParams, CleanBusinessQueryParams and
 * WebBusinessEventsTracker. create stores one javax.inject provider for each, and get() resolves
 * all five in constructor order. newInstance calls the constructor, so callers with ready objects
 * can bypass the providers.
 */
package com.elrefen.web.domain;

import OKL.Me;

import com.elrefen.statistics.businessevents.WebBusinessEventsTracker;
import com.elrefen.web.adapter.IsBusinessWebViewTrackingEnabled;

import javax.inject.Provider;

public final class SendBackNavigationEvent_Factory implements Me<SendBackNavigationEvent> {
  public final Provider<IsBusinessWebViewTrackingEnabled> isBusinessWebViewTrackingEnabled;

  /**
   * When this provider is IsBusinessWebViewFlowInitialized_Factory, the object it returns holds
   * its own GetBusinessQueryParams. That is separate from the one in the next field unless that
   * provider reuses instances.
   */
  public final Provider<IsBusinessWebViewFlowInitialized> isBusinessWebViewFlowInitialized;

  public final Provider<GetBusinessQueryParams> getBusinessQueryParams;

  /**
   * GetBusinessQueryParams and CleanBusinessQueryParams each receive a BusinessTrackingRepository
   * through their own factories; they work on one repository only if the repository provider
   * reuses it.
   */
  public final Provider<CleanBusinessQueryParams> cleanBusinessQueryParams;

  public final Provider<WebBusinessEventsTracker> webBusinessEventsTracker;

  public SendBackNavigationEvent_Factory(
      Provider<IsBusinessWebViewTrackingEnabled> isBusinessWebViewTrackingEnabled,
      Provider<IsBusinessWebViewFlowInitialized> isBusinessWebViewFlowInitialized,
      Provider<GetBusinessQueryParams> getBusinessQueryParams,
      Provider<CleanBusinessQueryParams> cleanBusinessQueryParams,
      Provider<WebBusinessEventsTracker> webBusinessEventsTracker) {
    this.isBusinessWebViewTrackingEnabled = isBusinessWebViewTrackingEnabled;
    this.isBusinessWebViewFlowInitialized = isBusinessWebViewFlowInitialized;
    this.getBusinessQueryParams = getBusinessQueryParams;
    this.cleanBusinessQueryParams = cleanBusinessQueryParams;
    this.webBusinessEventsTracker = webBusinessEventsTracker;
  }

  /**
   * Five providers are asked on each call, so every SendBackNavigationEvent is a new object whose
   * collaborators are as fresh or as shared as the providers make them.
   */
  @Override
  public SendBackNavigationEvent get() {
    return newInstance(isBusinessWebViewTrackingEnabled.get(), isBusinessWebViewFlowInitialized.get(), getBusinessQueryParams.get(), cleanBusinessQueryParams.get(), webBusinessEventsTracker.get());
  }

  public static SendBackNavigationEvent_Factory create(
      Provider<IsBusinessWebViewTrackingEnabled> isBusinessWebViewTrackingEnabled,
      Provider<IsBusinessWebViewFlowInitialized> isBusinessWebViewFlowInitialized,
      Provider<GetBusinessQueryParams> getBusinessQueryParams,
      Provider<CleanBusinessQueryParams> cleanBusinessQueryParams,
      Provider<WebBusinessEventsTracker> webBusinessEventsTracker) {
    return new SendBackNavigationEvent_Factory(isBusinessWebViewTrackingEnabled, isBusinessWebViewFlowInitialized, getBusinessQueryParams, cleanBusinessQueryParams, webBusinessEventsTracker);
  }

  /**
   * All five parameter types differ, so the order here cannot drift from the constructor's without
   * a compile error.
   */
  public static SendBackNavigationEvent newInstance(
      IsBusinessWebViewTrackingEnabled isBusinessWebViewTrackingEnabled,
      IsBusinessWebViewFlowInitialized isBusinessWebViewFlowInitialized,
      GetBusinessQueryParams getBusinessQueryParams,
      CleanBusinessQueryParams cleanBusinessQueryParams,
      WebBusinessEventsTracker webBusinessEventsTracker) {
    return new SendBackNavigationEvent(isBusinessWebViewTrackingEnabled, isBusinessWebViewFlowInitialized, getBusinessQueryParams, cleanBusinessQueryParams, webBusinessEventsTracker);
  }
}
