/*
 * Most of these static helpers write one dependency straight into a field of a LoginStartActivity,
 * so those fields must be reachable from this package. The injector decides which helpers run and
 * in what order. No helper checks its argument, so a null value simply becomes a null field, and
 * calling a helper twice leaves the second value in place. None of the values are built or changed
 * here.
 */
package com.elrefen.messenger.global.novum.ui.view;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.messenger.global.novum.LoginNavigator;
import com.elrefen.messenger.global.novum.domain.Login4pConfigFlags;
import com.elrefen.messenger.global.novum.ui.viewmodel.LoginStartViewModel;
import com.elrefen.messenger.landingtasks.rootdetection.RootDetectionTask;
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount;
import com.elrefen.messenger.settings.actions.DevSettingsTapOpener;
import com.elrefen.messenger.util.ui.LottieAnimationsLoader;
import com.elrefen.ui.view.SingleTapClickListenerProvider;

public final class LoginStartActivity_MembersInjector {
  /**
   * Replaces any view model already held by the activity.
   */
  public static void injectViewModel(LoginStartActivity instance,
      LoginStartViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * The provider is stored as given; the activity is the one that asks it for listeners.
   */
  public static void injectSingleTapClickListenerProvider(LoginStartActivity instance,
      SingleTapClickListenerProvider singleTapClickListenerProvider) {
    instance.singleTapClickListenerProvider = singleTapClickListenerProvider;
  }

  public static void injectLoginNavigator(LoginStartActivity instance,
      LoginNavigator loginNavigator) {
    instance.loginNavigator = loginNavigator;
  }

  public static void injectLottieAnimationsLoader(LoginStartActivity instance,
      LottieAnimationsLoader lottieAnimationsLoader) {
    instance.lottieAnimationsLoader = lottieAnimationsLoader;
  }

  /**
   * Only stores the task, so whoever runs it is the activity or a later caller, not this helper.
   */
  public static void injectRootDetectionTask(LoginStartActivity instance,
      RootDetectionTask rootDetectionTask) {
    instance.rootDetectionTask = rootDetectionTask;
  }

  public static void injectDevSettingsTapOpener(LoginStartActivity instance,
      DevSettingsTapOpener devSettingsTapOpener) {
    instance.devSettingsTapOpener = devSettingsTapOpener;
  }

  /**
   * Stores the use case itself rather than its result, so any account check happens when the
   * activity invokes it.
   */
  public static void injectHasLoggedAccount(LoginStartActivity instance,
      HasLoggedAccount hasLoggedAccount) {
    instance.hasLoggedAccount = hasLoggedAccount;
  }

  /**
   * The activity gets the same dispatcher instance the injector holds, so any work it queues
   * shares that dispatcher.
   */
  public static void injectJobDispatcher(LoginStartActivity instance, JobDispatcher jobDispatcher) {
    instance.jobDispatcher = jobDispatcher;
  }

  public static void injectLogin4pConfigFlags(LoginStartActivity instance,
      Login4pConfigFlags login4pConfigFlags) {
  }
}
