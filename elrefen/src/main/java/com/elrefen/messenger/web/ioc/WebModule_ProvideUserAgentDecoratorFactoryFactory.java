/*
 * Builds a UserAgentDecoratorFactory from three injected collaborators: an IsPriorityUser, an
 * IsNewDigitalHubExperienceEnabled and a ReadDeviceSupportsEsim. get resolves all three from their
 * providers and hands them to the static provide method. That method constructs the object,
 * placing three fixed text arguments ahead of the collaborators. Unlike the pass-through bindings,
 * this one creates a new object instead of returning an injected one.
 */
package com.elrefen.messenger.web.ioc;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.highway.adapter.IsNewDigitalHubExperienceEnabled;
import com.elrefen.apiclient.core.highway.adapter.ReadDeviceSupportsEsim;
import com.elrefen.web.UserAgentDecoratorFactory;
import com.elrefen.web.adapter.IsPriorityUser;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebModule_ProvideUserAgentDecoratorFactoryFactory
    implements Factory<UserAgentDecoratorFactory> {
  public final WebModule module;

  public final Provider<IsPriorityUser> priorityUserProvider;

  public final Provider<IsNewDigitalHubExperienceEnabled> digitalHubExperienceEnabledProvider;

  public final Provider<ReadDeviceSupportsEsim> deviceSupportsEsimProvider;

  public WebModule_ProvideUserAgentDecoratorFactoryFactory(
      WebModule module,
      Provider<IsPriorityUser> priorityUserProvider,
      Provider<IsNewDigitalHubExperienceEnabled> digitalHubExperienceEnabledProvider,
      Provider<ReadDeviceSupportsEsim> deviceSupportsEsimProvider) {
    this.module = module;
    this.priorityUserProvider = priorityUserProvider;
    this.digitalHubExperienceEnabledProvider = digitalHubExperienceEnabledProvider;
    this.deviceSupportsEsimProvider = deviceSupportsEsimProvider;
  }

  @Override
  public UserAgentDecoratorFactory get() {
    // The three providers are read in parameter order on every call, and each get yields a newly
    // constructed factory object.
    return provideUserAgentDecoratorFactory(module, priorityUserProvider.get(), digitalHubExperienceEnabledProvider.get(), deviceSupportsEsimProvider.get());
  }

  public static WebModule_ProvideUserAgentDecoratorFactoryFactory create(WebModule module,
      Provider<IsPriorityUser> priorityUserProvider,
      Provider<IsNewDigitalHubExperienceEnabled> digitalHubExperienceEnabledProvider,
      Provider<ReadDeviceSupportsEsim> deviceSupportsEsimProvider) {
    return new WebModule_ProvideUserAgentDecoratorFactoryFactory(module, priorityUserProvider, digitalHubExperienceEnabledProvider, deviceSupportsEsimProvider);
  }

  public static UserAgentDecoratorFactory provideUserAgentDecoratorFactory(WebModule module,
      IsPriorityUser priorityUser,
      IsNewDigitalHubExperienceEnabled digitalHubExperienceEnabled,
      ReadDeviceSupportsEsim deviceSupportsEsim) {
    // The first two constructor arguments are empty strings and the third is a constant literal;
    // only the last three come from injection. The null check cannot fail on an object just
    // created with new, but it keeps the same shape as the other provide methods.
    return Preconditions.checkNotNullFromProvides(new UserAgentDecoratorFactory("", "", "ExampleBrand",
        priorityUser, digitalHubExperienceEnabled, deviceSupportsEsim));
  }
}
