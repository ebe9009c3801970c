/*
 * Supplies the AuthenticatedCallsListener by passing a BackgroundApiCallsDetector, fetched from a
 * held provider, to the ApiClientModule's provideCallsListener. The result has the same type that
 * the ApiClient factory takes as its calls listener.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.AuthenticatedCallsListener;
import com.elrefen.core.background.BackgroundApiCallsDetector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideCallsListenerFactory implements Factory<AuthenticatedCallsListener> {
  public final ApiClientModule module;

  public final Provider<BackgroundApiCallsDetector> detectorProvider;

  public ApiClientModule_ProvideCallsListenerFactory(ApiClientModule module,
      Provider<BackgroundApiCallsDetector> detectorProvider) {
    this.module = module;
    this.detectorProvider = detectorProvider;
  }

  @Override
  public AuthenticatedCallsListener get() {
    // The detector is fetched on every get(), so each call also makes a new module call.
    return provideCallsListener(module, detectorProvider.get());
  }

  public static ApiClientModule_ProvideCallsListenerFactory create(ApiClientModule module,
      Provider<BackgroundApiCallsDetector> detectorProvider) {
    return new ApiClientModule_ProvideCallsListenerFactory(module, detectorProvider);
  }

  public static AuthenticatedCallsListener provideCallsListener(ApiClientModule instance,
      BackgroundApiCallsDetector detector) {
    // The Dagger check turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCallsListener(detector));
  }
}
