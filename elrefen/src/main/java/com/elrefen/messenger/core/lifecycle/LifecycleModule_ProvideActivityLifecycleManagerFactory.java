/*
 * Assembles the ActivityLifecycleManager by handing fourteen collaborators (a
 * BackgroundApiCallsDetector, an UpdateController, a MaintenanceModeCoordinator and eleven
 * activity lifecycle callbacks) to LifecycleModule.provideActivityLifecycleManager. The
 * constructor only stores the module and one Provider per collaborator, so nothing is resolved
 * while the factory is being wired. Each get() call pulls one value from every provider in
 * parameter order. It forwards them with the module to the static provideActivityLifecycleManager,
 * which runs the module method and rejects a null result. That static method also works on its
 * own, without any providers, when the collaborators already exist.
 */
package com.elrefen.messenger.core.lifecycle;

import dagger.internal.Factory;

import com.elrefen.appupdate.UpdateController;
import com.elrefen.core.background.BackgroundApiCallsDetector;
import com.elrefen.core.navigation.presenter.profiletotop.ProfileBadgeActivityLifecycleCallback;
import com.elrefen.messenger.core.lifecycle.callbacks.AccountRemovedListenerActivityLifecycleCallback;
import com.elrefen.messenger.core.lifecycle.callbacks.ApplicationForegroundNotifierActivityLifecycleCallback;
import com.elrefen.messenger.core.lifecycle.callbacks.ApplicationVisibilityNotifierActivityLifecycleCallback;
import com.elrefen.messenger.core.lifecycle.callbacks.AuthenticatedScreenActivityLifecycleCallback;
import com.elrefen.messenger.core.lifecycle.callbacks.LoggerActivityLifecycleCallback;
import com.elrefen.messenger.core.lifecycle.callbacks.LogoutStatusScreenActivityLifecycleCallback;
import com.elrefen.messenger.core.lifecycle.callbacks.MaintenanceModeCoordinator;
import com.elrefen.messenger.core.lifecycle.callbacks.ResumedActivitiesTrackerForTestingLifecycleCallback;
import com.elrefen.messenger.core.lifecycle.callbacks.SecureScreenActivityLifecycleCallback;
import com.elrefen.messenger.core.lifecycle.callbacks.ShakeableActivityLifecycleCallback;
import com.elrefen.messenger.core.lifecycle.callbacks.TapJackingCheckableActivityLifecycleCallback;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no cached manager, so every get() call repeats all fourteen provider lookups and calls the
 * module method again.
 */
public final class LifecycleModule_ProvideActivityLifecycleManagerFactory implements Factory<ActivityLifecycleManager> {
  /**
   * Module whose instance method does the real assembly; the factory needs this object because
   * provideActivityLifecycleManager is called on it, not statically.
   */
  private final LifecycleModule module;

  /**
   * First argument of the module method. get() queries it before the others because Java evaluates
   * call arguments left to right, so a failure here stops every later lookup.
   */
  private final Provider<BackgroundApiCallsDetector> backgroundApiCallDetectorProvider;

  /**
   * The foreground and visibility notifier callbacks are separate providers, the second and third
   * arguments, and each is resolved independently on every get() call.
   */
  private final Provider<ApplicationForegroundNotifierActivityLifecycleCallback> applicationForegroundNotifierActivityLifecycleCallbackProvider;

  private final Provider<ApplicationVisibilityNotifierActivityLifecycleCallback> applicationVisibilityNotifierActivityLifecycleCallbackProvider;

  private final Provider<LoggerActivityLifecycleCallback> loggerActivityLifecycleCallbackProvider;

  private final Provider<ShakeableActivityLifecycleCallback> shakeableActivityLifecycleCallbackProvider;

  private final Provider<TapJackingCheckableActivityLifecycleCallback> tapJackingActivityLifecycleCallbackProvider;

  private final Provider<SecureScreenActivityLifecycleCallback> secureScreenActivityLifecycleCallbackProvider;

  private final Provider<AuthenticatedScreenActivityLifecycleCallback> authenticatedScreenActivityLifecycleCallbackProvider;

  private final Provider<AccountRemovedListenerActivityLifecycleCallback> accountRemovedListenerActivityLifecycleCallbackProvider;

  private final Provider<LogoutStatusScreenActivityLifecycleCallback> logoutStatusScreenActivityLifecycleCallbackProvider;

  /**
   * UpdateController sits among the callbacks as the eleventh argument. Values are passed by
   * position, so its place must match the module method's parameter order.
   */
  private final Provider<UpdateController> updateControllerProvider;

  private final Provider<ResumedActivitiesTrackerForTestingLifecycleCallback> resumedActivitiesTrackerForTestingLifecycleCallbackProvider;

  private final Provider<MaintenanceModeCoordinator> maintenanceModeCoordinatorProvider;

  /**
   * Last of the fourteen providers and the last one get() resolves, so it is queried only after
   * all thirteen others have succeeded.
   */
  private final Provider<ProfileBadgeActivityLifecycleCallback> profileBadgeActivityLifecycleCallbackProvider;

  /**
   * Only stores references and calls no provider, so wiring this factory never builds any
   * callback. A null argument is accepted here and fails only later, as a NullPointerException,
   * when get() dereferences it.
   */
  public LifecycleModule_ProvideActivityLifecycleManagerFactory(LifecycleModule module,
      Provider<BackgroundApiCallsDetector> backgroundApiCallDetectorProvider,
      Provider<ApplicationForegroundNotifierActivityLifecycleCallback> applicationForegroundNotifierActivityLifecycleCallbackProvider,
      Provider<ApplicationVisibilityNotifierActivityLifecycleCallback> applicationVisibilityNotifierActivityLifecycleCallbackProvider,
      Provider<LoggerActivityLifecycleCallback> loggerActivityLifecycleCallbackProvider,
      Provider<ShakeableActivityLifecycleCallback> shakeableActivityLifecycleCallbackProvider,
      Provider<TapJackingCheckableActivityLifecycleCallback> tapJackingActivityLifecycleCallbackProvider,
      Provider<SecureScreenActivityLifecycleCallback> secureScreenActivityLifecycleCallbackProvider,
      Provider<AuthenticatedScreenActivityLifecycleCallback> authenticatedScreenActivityLifecycleCallbackProvider,
      Provider<AccountRemovedListenerActivityLifecycleCallback> accountRemovedListenerActivityLifecycleCallbackProvider,
      Provider<LogoutStatusScreenActivityLifecycleCallback> logoutStatusScreenActivityLifecycleCallbackProvider,
      Provider<UpdateController> updateControllerProvider,
      Provider<ResumedActivitiesTrackerForTestingLifecycleCallback> resumedActivitiesTrackerForTestingLifecycleCallbackProvider,
      Provider<MaintenanceModeCoordinator> maintenanceModeCoordinatorProvider,
      Provider<ProfileBadgeActivityLifecycleCallback> profileBadgeActivityLifecycleCallbackProvider) {
    // Assignments follow the constructor's parameter order. The fields are final, so these
    // providers cannot be swapped after construction.
    this.module = module;
    this.backgroundApiCallDetectorProvider = backgroundApiCallDetectorProvider;
    this.applicationForegroundNotifierActivityLifecycleCallbackProvider = applicationForegroundNotifierActivityLifecycleCallbackProvider;
    this.applicationVisibilityNotifierActivityLifecycleCallbackProvider = applicationVisibilityNotifierActivityLifecycleCallbackProvider;
    this.loggerActivityLifecycleCallbackProvider = loggerActivityLifecycleCallbackProvider;
    this.shakeableActivityLifecycleCallbackProvider = shakeableActivityLifecycleCallbackProvider;
    this.tapJackingActivityLifecycleCallbackProvider = tapJackingActivityLifecycleCallbackProvider;
    this.secureScreenActivityLifecycleCallbackProvider = secureScreenActivityLifecycleCallbackProvider;
    this.authenticatedScreenActivityLifecycleCallbackProvider = authenticatedScreenActivityLifecycleCallbackProvider;
    this.accountRemovedListenerActivityLifecycleCallbackProvider = accountRemovedListenerActivityLifecycleCallbackProvider;
    this.logoutStatusScreenActivityLifecycleCallbackProvider = logoutStatusScreenActivityLifecycleCallbackProvider;
    this.updateControllerProvider = updateControllerProvider;
    this.resumedActivitiesTrackerForTestingLifecycleCallbackProvider = resumedActivitiesTrackerForTestingLifecycleCallbackProvider;
    this.maintenanceModeCoordinatorProvider = maintenanceModeCoordinatorProvider;
    this.profileBadgeActivityLifecycleCallbackProvider = profileBadgeActivityLifecycleCallbackProvider;
  }

  @Override
  public ActivityLifecycleManager get() {
    // Resolves all fourteen providers before the module method runs; if any provider throws, no
    // manager is built and the exception reaches the caller. Example: if
    // maintenanceModeCoordinatorProvider fails, the twelve providers before it have already been
    // queried and profileBadgeActivityLifecycleCallbackProvider has not.
    return provideActivityLifecycleManager(module, backgroundApiCallDetectorProvider.get(), applicationForegroundNotifierActivityLifecycleCallbackProvider.get(), applicationVisibilityNotifierActivityLifecycleCallbackProvider.get(), loggerActivityLifecycleCallbackProvider.get(), shakeableActivityLifecycleCallbackProvider.get(), tapJackingActivityLifecycleCallbackProvider.get(), secureScreenActivityLifecycleCallbackProvider.get(), authenticatedScreenActivityLifecycleCallbackProvider.get(), accountRemovedListenerActivityLifecycleCallbackProvider.get(), logoutStatusScreenActivityLifecycleCallbackProvider.get(), updateControllerProvider.get(), resumedActivitiesTrackerForTestingLifecycleCallbackProvider.get(), maintenanceModeCoordinatorProvider.get(), profileBadgeActivityLifecycleCallbackProvider.get());
  }

  /**
   * Takes already resolved collaborators, so it can build a manager without any Provider. The
   * module instance must be non-null because its method is invoked directly.
   */
  public static ActivityLifecycleManager provideActivityLifecycleManager(LifecycleModule instance,
      BackgroundApiCallsDetector backgroundApiCallDetector,
      ApplicationForegroundNotifierActivityLifecycleCallback applicationForegroundNotifierActivityLifecycleCallback,
      ApplicationVisibilityNotifierActivityLifecycleCallback applicationVisibilityNotifierActivityLifecycleCallback,
      LoggerActivityLifecycleCallback loggerActivityLifecycleCallback,
      ShakeableActivityLifecycleCallback shakeableActivityLifecycleCallback,
      TapJackingCheckableActivityLifecycleCallback tapJackingActivityLifecycleCallback,
      SecureScreenActivityLifecycleCallback secureScreenActivityLifecycleCallback,
      AuthenticatedScreenActivityLifecycleCallback authenticatedScreenActivityLifecycleCallback,
      AccountRemovedListenerActivityLifecycleCallback accountRemovedListenerActivityLifecycleCallback,
      LogoutStatusScreenActivityLifecycleCallback logoutStatusScreenActivityLifecycleCallback,
      UpdateController updateController,
      ResumedActivitiesTrackerForTestingLifecycleCallback resumedActivitiesTrackerForTestingLifecycleCallback,
      MaintenanceModeCoordinator maintenanceModeCoordinator,
      ProfileBadgeActivityLifecycleCallback profileBadgeActivityLifecycleCallback) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null
    // and otherwise returns the value unchanged, so neither this method nor get() ever returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityLifecycleManager(backgroundApiCallDetector, applicationForegroundNotifierActivityLifecycleCallback, applicationVisibilityNotifierActivityLifecycleCallback, loggerActivityLifecycleCallback, shakeableActivityLifecycleCallback, tapJackingActivityLifecycleCallback, secureScreenActivityLifecycleCallback, authenticatedScreenActivityLifecycleCallback, accountRemovedListenerActivityLifecycleCallback, logoutStatusScreenActivityLifecycleCallback, updateController, resumedActivitiesTrackerForTestingLifecycleCallback, maintenanceModeCoordinator, profileBadgeActivityLifecycleCallback));
  }
}
