/*
 * Builds OpenInAppMessageAsPendingTask objects for dependency injection from a Navigator, a
 * PendingTaskNavigator and a MarkMessageAsSeen, each taken from a stored provider when get runs.
 * MarkMessageAsSeen arrives through its own provider. When that provider is backed by
 * MarkMessageAsSeen_Factory, each call here also builds a new MarkMessageAsSeen.
 */
package com.elrefen.inappmessages.domain;

import dagger.internal.Factory;

import com.elrefen.inappmessages.Navigator;
import com.elrefen.pendingtasks.PendingTaskNavigator;

import javax.inject.Provider;

public final class OpenInAppMessageAsPendingTask_Factory implements Factory<OpenInAppMessageAsPendingTask> {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<PendingTaskNavigator> pendingTaskNavigatorProvider;

  public final Provider<MarkMessageAsSeen> markMessageAsSeenProvider;

  public OpenInAppMessageAsPendingTask_Factory(Provider<Navigator> navigatorProvider,
      Provider<PendingTaskNavigator> pendingTaskNavigatorProvider,
      Provider<MarkMessageAsSeen> markMessageAsSeenProvider) {
    this.navigatorProvider = navigatorProvider;
    this.pendingTaskNavigatorProvider = pendingTaskNavigatorProvider;
    this.markMessageAsSeenProvider = markMessageAsSeenProvider;
  }

  @Override
  public OpenInAppMessageAsPendingTask get() {
    // The Navigator is resolved eagerly here, not wrapped in a Lazy as in the deep-link handler
    // factory, so its provider runs as soon as this object is built.
    return newInstance(navigatorProvider.get(), pendingTaskNavigatorProvider.get(), markMessageAsSeenProvider.get());
  }

  public static OpenInAppMessageAsPendingTask_Factory create(
      Provider<Navigator> navigatorProvider,
      Provider<PendingTaskNavigator> pendingTaskNavigatorProvider,
      Provider<MarkMessageAsSeen> markMessageAsSeenProvider) {
    return new OpenInAppMessageAsPendingTask_Factory(navigatorProvider, pendingTaskNavigatorProvider, markMessageAsSeenProvider);
  }

  public static OpenInAppMessageAsPendingTask newInstance(Navigator navigator,
      PendingTaskNavigator pendingTaskNavigator, MarkMessageAsSeen markMessageAsSeen) {
    return new OpenInAppMessageAsPendingTask(navigator, pendingTaskNavigator, markMessageAsSeen);
  }
}
