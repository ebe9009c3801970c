/*
 * Assembles a ConsentsGatheringTask for Dagger from four dependencies: a
 * MarkPendingTaskAsCompleted interactor, a PendingTaskNavigator, and the
 * IsConsentsGatheringEnabled and GetConsentsGatheringUrl use cases. The factory stores one
 * provider per dependency. get() resolves all four and passes them to newInstance, which calls the
 * task constructor in the same positional order that create and the factory constructor use.
 */
package com.elrefen.consentsgathering.pendingtask;

import dagger.internal.Factory;

import com.elrefen.consentsgathering.domain.GetConsentsGatheringUrl;
import com.elrefen.consentsgathering.domain.IsConsentsGatheringEnabled;
import com.elrefen.pendingtasks.PendingTaskNavigator;
import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted;

import javax.inject.Provider;

public final class ConsentsGatheringTask_Factory implements Factory<ConsentsGatheringTask> {
  public final Provider<MarkPendingTaskAsCompleted> completedProvider;

  public final Provider<PendingTaskNavigator> navigatorProvider;

  public final Provider<IsConsentsGatheringEnabled> enabledProvider;

  public final Provider<GetConsentsGatheringUrl> urlProvider;

  public ConsentsGatheringTask_Factory(Provider<MarkPendingTaskAsCompleted> completedProvider,
      Provider<PendingTaskNavigator> navigatorProvider,
      Provider<IsConsentsGatheringEnabled> enabledProvider,
      Provider<GetConsentsGatheringUrl> urlProvider) {
    this.completedProvider = completedProvider;
    this.navigatorProvider = navigatorProvider;
    this.enabledProvider = enabledProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public ConsentsGatheringTask get() {
    // Java evaluates the arguments left to right: completed, navigator, enabled, then url. If any
    // provider throws, no task is built and the later providers are not called.
    return newInstance(completedProvider.get(), navigatorProvider.get(), enabledProvider.get(), urlProvider.get());
  }

  public static ConsentsGatheringTask_Factory create(
      Provider<MarkPendingTaskAsCompleted> completedProvider,
      Provider<PendingTaskNavigator> navigatorProvider,
      Provider<IsConsentsGatheringEnabled> enabledProvider,
      Provider<GetConsentsGatheringUrl> urlProvider) {
    return new ConsentsGatheringTask_Factory(completedProvider, navigatorProvider, enabledProvider, urlProvider);
  }

  /**
   * The argument order must match the ConsentsGatheringTask constructor; swapping two of them
   * would not compile, because all four parameter types differ.
   */
  public static ConsentsGatheringTask newInstance(
      MarkPendingTaskAsCompleted completed, PendingTaskNavigator navigator,
      IsConsentsGatheringEnabled enabled, GetConsentsGatheringUrl url) {
    return new ConsentsGatheringTask(completed, navigator, enabled, url);
  }
}
