/*
 * Builds AppToForegroundTrackingObserver for Dagger from three dependencies: an
 * AppToForegroundAnalyticsTracker, a CurrentUserUpdateDispatcher and a LifecycleProvider. The
 * factory stores one provider for each and resolves all three only when get is called, then
 * newInstance hands them to the observer constructor in that order.
 */
package com.elrefen.statistics.analytics.lifecycle;

import dagger.internal.Factory;

import com.elrefen.lifecycle.LifecycleProvider;
import com.elrefen.messenger.session.currentuser.CurrentUserUpdateDispatcher;
import com.elrefen.statistics.analytics.AppToForegroundAnalyticsTracker;

import javax.inject.Provider;

public final class AppToForegroundTrackingObserver_Factory implements Factory<AppToForegroundTrackingObserver> {
  public final Provider<AppToForegroundAnalyticsTracker> trackerProvider;

  public final Provider<CurrentUserUpdateDispatcher> dispatcherProvider;

  /**
   * Despite the name, this holds a Provider of LifecycleProvider, so get calls it to obtain the
   * LifecycleProvider itself.
   */
  public final Provider<LifecycleProvider> lifecycleProvider;

  public AppToForegroundTrackingObserver_Factory(
      Provider<AppToForegroundAnalyticsTracker> trackerProvider,
      Provider<CurrentUserUpdateDispatcher> dispatcherProvider,
      Provider<LifecycleProvider> lifecycleProvider) {
    this.trackerProvider = trackerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public AppToForegroundTrackingObserver get() {
    // Arguments are evaluated left to right, so the tracker is resolved first and the lifecycle
    // provider last; an exception from one stops the rest and no observer is built.
    return newInstance(trackerProvider.get(), dispatcherProvider.get(), lifecycleProvider.get());
  }

  public static AppToForegroundTrackingObserver_Factory create(
      Provider<AppToForegroundAnalyticsTracker> trackerProvider,
      Provider<CurrentUserUpdateDispatcher> dispatcherProvider,
      Provider<LifecycleProvider> lifecycleProvider) {
    return new AppToForegroundTrackingObserver_Factory(trackerProvider, dispatcherProvider, lifecycleProvider);
  }

  public static AppToForegroundTrackingObserver newInstance(
      AppToForegroundAnalyticsTracker tracker, CurrentUserUpdateDispatcher dispatcher,
      LifecycleProvider lifecycleProvider) {
    return new AppToForegroundTrackingObserver(tracker, dispatcher, lifecycleProvider);
  }
}
