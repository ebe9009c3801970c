/*
 * Supplies the PushExternalFramework binding for Dagger. It hands both a
 * DefaultPushExternalFramework and a PushExternalFrameworkForTests to
 * providePushExternalFramework$app_blauDERelease on the same FcmModule instance. After a null
 * check, the module method's return value is what callers receive. Both candidates come from
 * providers that are resolved only when get() runs.
 */
package com.elrefen.messenger.notifications.fcm.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.notifications.fcm.DefaultPushExternalFramework;
import com.elrefen.messenger.notifications.fcm.PushExternalFramework;
import com.elrefen.messenger.notifications.fcm.PushExternalFrameworkForTests;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FcmModule_ProvidePushExternalFramework$app_blauDEReleaseFactory implements Factory<PushExternalFramework> {
  public final FcmModule module;

  public final Provider<DefaultPushExternalFramework> defaultPushExternalFrameworkProvider;

  public final Provider<PushExternalFrameworkForTests> pushExternalFrameworkForTestsProvider;

  public FcmModule_ProvidePushExternalFramework$app_blauDEReleaseFactory(FcmModule module,
      Provider<DefaultPushExternalFramework> defaultPushExternalFrameworkProvider,
      Provider<PushExternalFrameworkForTests> pushExternalFrameworkForTestsProvider) {
    this.module = module;
    this.defaultPushExternalFrameworkProvider = defaultPushExternalFrameworkProvider;
    this.pushExternalFrameworkForTestsProvider = pushExternalFrameworkForTestsProvider;
  }

  @Override
  public PushExternalFramework get() {
    // Both providers are resolved on every call, the default one before the test one, whichever
    // value the module returns. Building both implementations must therefore succeed for get() to
    // return.
    return providePushExternalFramework$app_blauDERelease(module, defaultPushExternalFrameworkProvider.get(), pushExternalFrameworkForTestsProvider.get());
  }

  public static FcmModule_ProvidePushExternalFramework$app_blauDEReleaseFactory create(
      FcmModule module,
      Provider<DefaultPushExternalFramework> defaultPushExternalFrameworkProvider,
      Provider<PushExternalFrameworkForTests> pushExternalFrameworkForTestsProvider) {
    return new FcmModule_ProvidePushExternalFramework$app_blauDEReleaseFactory(module, defaultPushExternalFrameworkProvider, pushExternalFrameworkForTestsProvider);
  }

  public static PushExternalFramework providePushExternalFramework$app_blauDERelease(
      FcmModule instance, DefaultPushExternalFramework defaultPushExternalFramework,
      PushExternalFrameworkForTests pushExternalFrameworkForTests) {
    // A null result from the module method makes checkNotNullFromProvides throw a
    // NullPointerException instead of returning.
    return Preconditions.checkNotNullFromProvides(instance.providePushExternalFramework$app_blauDERelease(defaultPushExternalFramework, pushExternalFrameworkForTests));
  }
}
