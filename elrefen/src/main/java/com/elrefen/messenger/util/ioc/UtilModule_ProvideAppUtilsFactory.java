/*
 * Dagger factory that builds an AppUtils by pulling a Context, a UserAgentDecoratorFactory and a
 * DeviceIdGenerator from their providers and passing them to UtilModule.provideAppUtils. get()
 * resolves the three providers on every call, so each call runs the module method once more.
 * create() wires the providers, while the static provideAppUtils is for callers that already hold
 * the three arguments. Both paths reject a null result from the module.
 */
package com.elrefen.messenger.util.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.messenger.util.AppUtils;
import com.elrefen.messenger.util.DeviceIdGenerator;
import com.elrefen.web.UserAgentDecoratorFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilModule_ProvideAppUtilsFactory implements Factory<AppUtils> {
  public final UtilModule module;

  public final Provider<Context> contextProvider;

  public final Provider<UserAgentDecoratorFactory> userAgentDecoratorFactoryProvider;

  public final Provider<DeviceIdGenerator> deviceIdGeneratorProvider;

  public UtilModule_ProvideAppUtilsFactory(UtilModule module, Provider<Context> contextProvider,
      Provider<UserAgentDecoratorFactory> userAgentDecoratorFactoryProvider,
      Provider<DeviceIdGenerator> deviceIdGeneratorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userAgentDecoratorFactoryProvider = userAgentDecoratorFactoryProvider;
    this.deviceIdGeneratorProvider = deviceIdGeneratorProvider;
  }

  @Override
  public AppUtils get() {
    // Providers are read left to right, so the context is obtained before the decorator factory
    // and the device ID generator; checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideAppUtils(contextProvider.get(), userAgentDecoratorFactoryProvider.get(), deviceIdGeneratorProvider.get()));
  }

  public static UtilModule_ProvideAppUtilsFactory create(UtilModule module,
      Provider<Context> contextProvider,
      Provider<UserAgentDecoratorFactory> userAgentDecoratorFactoryProvider,
      Provider<DeviceIdGenerator> deviceIdGeneratorProvider) {
    return new UtilModule_ProvideAppUtilsFactory(module, contextProvider, userAgentDecoratorFactoryProvider, deviceIdGeneratorProvider);
  }

  /**
   * Static entry point for callers that already hold resolved dependencies, with the same null
   * check as get().
   */
  public static AppUtils provideAppUtils(UtilModule instance, Context context,
      UserAgentDecoratorFactory userAgentDecoratorFactory,
      DeviceIdGenerator deviceIdGenerator) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppUtils(context, userAgentDecoratorFactory, deviceIdGenerator));
  }
}
