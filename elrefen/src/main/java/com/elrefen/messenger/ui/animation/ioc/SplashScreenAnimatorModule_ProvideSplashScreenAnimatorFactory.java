/*
 * Supplies a SplashScreenAnimator by passing the monitor from its provider into the module's
 * provideSplashScreenAnimator method. The module object and the provider are fixed at
 * construction. Each get() reads the provider again, so the animator receives whatever monitor
 * that binding yields at that moment.
 */
package com.elrefen.messenger.ui.animation.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.ui.animation.SplashFinishedMonitor;
import com.elrefen.messenger.ui.animation.SplashScreenAnimator;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashScreenAnimatorModule_ProvideSplashScreenAnimatorFactory implements Factory<SplashScreenAnimator> {
  private final SplashScreenAnimatorModule module;

  private final Provider<SplashFinishedMonitor> splashFinishedMonitorProvider;

  public SplashScreenAnimatorModule_ProvideSplashScreenAnimatorFactory(SplashScreenAnimatorModule module, Provider<SplashFinishedMonitor> splashFinishedMonitorProvider) {
    this.module = module;
    this.splashFinishedMonitorProvider = splashFinishedMonitorProvider;
  }

  @Override
  public SplashScreenAnimator get() {
    return provideSplashScreenAnimator(module, splashFinishedMonitorProvider.get());
  }

  public static SplashScreenAnimator provideSplashScreenAnimator(SplashScreenAnimatorModule instance, SplashFinishedMonitor splashFinishedMonitor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null animator fails here rather than later where it is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSplashScreenAnimator(splashFinishedMonitor));
  }
}
