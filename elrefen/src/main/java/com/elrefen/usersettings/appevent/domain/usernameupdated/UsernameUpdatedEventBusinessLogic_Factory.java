/*
 * Dagger factory for UsernameUpdatedEventBusinessLogic, which takes five collaborators: the app
 * events repository, a time source, a job dispatcher, a foreground check and a profile refresh.
 * The factory only keeps providers, and nothing is resolved until get fetches all five in
 * constructor order and passes them to newInstance. Because the values are passed by position, the
 * parameter order of the constructor, create and newInstance has to stay aligned with the business
 * logic's own constructor when any collaborator is added or removed.
 */
package com.elrefen.usersettings.appevent.domain.usernameupdated;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.usersettings.adapter.IsAppInForeground;
import com.elrefen.usersettings.adapter.RefreshProfileData;
import com.elrefen.usersettings.appevent.data.AppEventsRepository;

import javax.inject.Provider;

public final class UsernameUpdatedEventBusinessLogic_Factory implements Factory<UsernameUpdatedEventBusinessLogic> {
  public final Provider<AppEventsRepository> appEventsRepositoryProvider;

  public final Provider<TimeProvider> timeProviderProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public final Provider<IsAppInForeground> isAppInForegroundProvider;

  public final Provider<RefreshProfileData> refreshProfileDataProvider;

  public UsernameUpdatedEventBusinessLogic_Factory(
      Provider<AppEventsRepository> appEventsRepositoryProvider,
      Provider<TimeProvider> timeProviderProvider, Provider<JobDispatcher> jobDispatcherProvider,
      Provider<IsAppInForeground> isAppInForegroundProvider,
      Provider<RefreshProfileData> refreshProfileDataProvider) {
    this.appEventsRepositoryProvider = appEventsRepositoryProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.isAppInForegroundProvider = isAppInForegroundProvider;
    this.refreshProfileDataProvider = refreshProfileDataProvider;
  }

  @Override
  public UsernameUpdatedEventBusinessLogic get() {
    // Each call asks all five providers again, in the order repository, time, dispatcher,
    // foreground check, profile refresh, and returns a new instance; whether those objects are
    // shared depends on the providers' own scoping.
    return newInstance(appEventsRepositoryProvider.get(), timeProviderProvider.get(), jobDispatcherProvider.get(), isAppInForegroundProvider.get(), refreshProfileDataProvider.get());
  }

  /**
   * create only captures the providers, so none of them has to yield a value when the factory is
   * built.
   */
  public static UsernameUpdatedEventBusinessLogic_Factory create(
      Provider<AppEventsRepository> appEventsRepositoryProvider,
      Provider<TimeProvider> timeProviderProvider, Provider<JobDispatcher> jobDispatcherProvider,
      Provider<IsAppInForeground> isAppInForegroundProvider,
      Provider<RefreshProfileData> refreshProfileDataProvider) {
    return new UsernameUpdatedEventBusinessLogic_Factory(appEventsRepositoryProvider, timeProviderProvider, jobDispatcherProvider, isAppInForegroundProvider, refreshProfileDataProvider);
  }

  public static UsernameUpdatedEventBusinessLogic newInstance(AppEventsRepository appEventsRepository,
      TimeProvider timeProvider, JobDispatcher jobDispatcher, IsAppInForeground isAppInForeground,
      RefreshProfileData refreshProfileData) {
    return new UsernameUpdatedEventBusinessLogic(appEventsRepository, timeProvider, jobDispatcher, isAppInForeground, refreshProfileData);
  }
}
