/*
 * Builds UserCentricsSdk from the application, a settings id and two coroutine dispatchers through
 * Dagger's Factory. The four providers are stored at construction and resolved only inside get(),
 * then passed to newInstance. Nothing is cached here; the user-centrics component wraps this
 * factory in DoubleCheck so that only one SDK is built per component.
 */
package com.lordalin.platform.usercentrics.sdk;

import dagger.internal.Factory;

import android.app.Application;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UserCentricsSdk_Factory implements Factory<UserCentricsSdk> {
  public final Provider<Application> applicationProvider;

  public final Provider<String> settingsIdProvider;

  /**
   * The main and IO dispatchers share the type CoroutineDispatcher, so only their position tells
   * them apart. Swapping them in create() would still compile but give the SDK the wrong
   * dispatcher for each role.
   */
  public final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public UserCentricsSdk_Factory(Provider<Application> applicationProvider,
      Provider<String> settingsIdProvider, Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsIdProvider = settingsIdProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public UserCentricsSdk get() {
    // Resolves the providers in constructor order: application, settings id, main dispatcher, IO
    // dispatcher.
    return newInstance(applicationProvider.get(), settingsIdProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get());
  }

  public static UserCentricsSdk_Factory create(Provider<Application> applicationProvider,
      Provider<String> settingsIdProvider, Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new UserCentricsSdk_Factory(applicationProvider, settingsIdProvider, mainDispatcherProvider, ioDispatcherProvider);
  }

  public static UserCentricsSdk newInstance(Application application, String settingsId,
      CoroutineDispatcher mainDispatcher, CoroutineDispatcher ioDispatcher) {
    return new UserCentricsSdk(application, settingsId, mainDispatcher, ioDispatcher);
  }
}
