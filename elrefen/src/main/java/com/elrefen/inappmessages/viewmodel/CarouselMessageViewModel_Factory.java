/*
 * Builds CarouselMessageViewModel objects from a Navigator and two analytics trackers, one from
 * the statistics package and a screen tracker from the in-app messages package. The three
 * providers are stored untouched until get, which resolves them in the order navigator, analytics
 * tracker, screen tracker and forwards them to newInstance.
 */
package com.elrefen.inappmessages.viewmodel;

import dagger.internal.Factory;

import com.elrefen.inappmessages.Navigator;
import com.elrefen.inappmessages.analytics.InAppMessagesScreenAnalyticsTracker;
import com.elrefen.statistics.analytics.InAppMessagesAnalyticsTracker;

import javax.inject.Provider;

public final class CarouselMessageViewModel_Factory implements Factory<CarouselMessageViewModel> {
  public final Provider<Navigator> navigatorProvider;

  /**
   * The two tracker providers sit side by side but have different types, so passing them in
   * swapped places would not compile.
   */
  public final Provider<InAppMessagesAnalyticsTracker> analyticsTrackerProvider;

  public final Provider<InAppMessagesScreenAnalyticsTracker> screenAnalyticsTrackerProvider;

  public CarouselMessageViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<InAppMessagesAnalyticsTracker> analyticsTrackerProvider,
      Provider<InAppMessagesScreenAnalyticsTracker> screenAnalyticsTrackerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.screenAnalyticsTrackerProvider = screenAnalyticsTrackerProvider;
  }

  @Override
  public CarouselMessageViewModel get() {
    return newInstance(navigatorProvider.get(), analyticsTrackerProvider.get(), screenAnalyticsTrackerProvider.get());
  }

  public static CarouselMessageViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<InAppMessagesAnalyticsTracker> analyticsTrackerProvider,
      Provider<InAppMessagesScreenAnalyticsTracker> screenAnalyticsTrackerProvider) {
    return new CarouselMessageViewModel_Factory(navigatorProvider, analyticsTrackerProvider, screenAnalyticsTrackerProvider);
  }

  /**
   * Builds the view model without providers; every call gives a new object.
   */
  public static CarouselMessageViewModel newInstance(Navigator navigator,
      InAppMessagesAnalyticsTracker analyticsTracker,
      InAppMessagesScreenAnalyticsTracker screenAnalyticsTracker) {
    return new CarouselMessageViewModel(navigator, analyticsTracker, screenAnalyticsTracker);
  }
}
