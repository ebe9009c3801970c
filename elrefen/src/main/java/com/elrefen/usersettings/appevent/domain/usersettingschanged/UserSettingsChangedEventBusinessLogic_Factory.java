/*
 * Builds UserSettingsChangedEventBusinessLogic for Dagger from four providers: the user settings
 * repository, the app events repository, a time source and a job dispatcher. The factory stores
 * the providers and defers resolution to get, which calls each one once and forwards the results
 * to newInstance. Because newInstance and create are static, a caller can either build directly
 * from ready objects or wrap providers.
 */
package com.elrefen.usersettings.appevent.domain.usersettingschanged;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.usersettings.appevent.data.AppEventsRepository;
import com.elrefen.usersettings.data.UserSettingsRepository;

import javax.inject.Provider;

public final class UserSettingsChangedEventBusinessLogic_Factory implements Factory<UserSettingsChangedEventBusinessLogic> {
  public final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  public final Provider<AppEventsRepository> appEventsRepositoryProvider;

  public final Provider<TimeProvider> timeProviderProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public UserSettingsChangedEventBusinessLogic_Factory(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<AppEventsRepository> appEventsRepositoryProvider,
      Provider<TimeProvider> timeProviderProvider, Provider<JobDispatcher> jobDispatcherProvider) {
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.appEventsRepositoryProvider = appEventsRepositoryProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
  }

  @Override
  public UserSettingsChangedEventBusinessLogic get() {
    // This order (settings repository, app events repository, time, dispatcher) has to match
    // newInstance and the business logic constructor, and a new instance is returned on every
    // call.
    return newInstance(userSettingsRepositoryProvider.get(), appEventsRepositoryProvider.get(), timeProviderProvider.get(), jobDispatcherProvider.get());
  }

  public static UserSettingsChangedEventBusinessLogic_Factory create(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<AppEventsRepository> appEventsRepositoryProvider,
      Provider<TimeProvider> timeProviderProvider, Provider<JobDispatcher> jobDispatcherProvider) {
    // The providers are only stored here, and none of their get methods runs until the factory's
    // own get is called.
    return new UserSettingsChangedEventBusinessLogic_Factory(userSettingsRepositoryProvider, appEventsRepositoryProvider, timeProviderProvider, jobDispatcherProvider);
  }

  public static UserSettingsChangedEventBusinessLogic newInstance(UserSettingsRepository userSettingsRepository,
      AppEventsRepository appEventsRepository, TimeProvider timeProvider, JobDispatcher jobDispatcher) {
    return new UserSettingsChangedEventBusinessLogic(userSettingsRepository, appEventsRepository, timeProvider, jobDispatcher);
  }
}
