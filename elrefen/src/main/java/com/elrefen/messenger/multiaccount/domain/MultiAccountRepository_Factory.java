/*
 * Supplies MultiAccountRepository to the Dagger graph from seventeen providers, none of which is
 * read until get. Each get draws every dependency at that moment except Session and LogoutBL,
 * which are wrapped in DoubleCheck.lazy and resolved only on the repository's first use. create
 * builds the factory from the providers, and newInstance builds a repository directly from ready
 * values, in the constructor's argument order.
 */
package com.elrefen.messenger.multiaccount.domain;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import com.elrefen.aura.sdk.AuraSdk;
import com.elrefen.common.datasource.ioc.SharedPreferencesForUserProvider;
import com.elrefen.commons.auth.Credentials;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.logging.bugsnag.BugSnagWrapper;
import com.elrefen.messenger.config.usecase.GetUserSubscriptionFeaturesConfig;
import com.elrefen.messenger.login.bl.LogoutBL;
import com.elrefen.messenger.login.model.Session;
import com.elrefen.messenger.multiaccount.dispatcher.AccountStateDispatcher;
import com.elrefen.messenger.multiaccount.dispatcher.NoAccountAvailableDispatcher;
import com.elrefen.messenger.multiaccount.storage.MultiAccountStorage;
import com.elrefen.messenger.notifications.EnableNotifications;
import com.elrefen.messenger.session.currentuser.CurrentUserUpdateDispatcher;
import com.elrefen.storage.multidatabase.DatabaseDisabledDispatcher;
import com.elrefen.storage.multidatabase.OrmLiteSqliteOpenHelperProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MultiAccountRepository_Factory implements Factory<MultiAccountRepository> {
  public final Provider<MultiAccountStorage> multiAccountStorageProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  /**
   * The dispatcher drawn here is used only by the repository's constructor, which subscribes the
   * new repository to it.
   */
  public final Provider<CurrentUserUpdateDispatcher> currentUserUpdateDispatcherProvider;

  /**
   * Whatever this yields must be a CredentialsBL, since the repository casts to it when switching
   * credential storage.
   */
  public final Provider<Credentials> credentialsProvider;

  /**
   * Not called by get directly; it is wrapped so that a Session is created only when the
   * repository first needs one.
   */
  public final Provider<Session> sessionProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  /**
   * Wrapped the same way as the session provider, so LogoutBL is resolved on the first logout or
   * database removal.
   */
  public final Provider<LogoutBL> logoutBLProvider;

  /**
   * Must yield an AccountDependantSharedPreferences, which the repository casts to when it selects
   * an account.
   */
  public final Provider<SharedPreferences> preferencesProvider;

  /**
   * Must yield a MultiAccountProviderForMessengerOrmLiteSqliteOpenHelper, for the same reason.
   */
  public final Provider<OrmLiteSqliteOpenHelperProvider> ormLiteHelperProvider;

  /**
   * The repository announces each new current account, or an empty one, through the dispatcher
   * drawn here.
   */
  public final Provider<AccountStateDispatcher> accountStateDispatcherProvider;

  public final Provider<DatabaseDisabledDispatcher> databaseDisabledDispatcherProvider;

  /**
   * Receives the logout reason when a removal leaves no current account.
   */
  public final Provider<NoAccountAvailableDispatcher> noAccountAvailableDispatcherProvider;

  /**
   * Queried on each current-user update to fill the stored account's admin flag.
   */
  public final Provider<GetUserSubscriptionFeaturesConfig> subscriptionFeaturesConfigProvider;

  public final Provider<BugSnagWrapper> bugSnagWrapperProvider;

  public final Provider<EnableNotifications> enableNotificationsProvider;

  /**
   * Used when a user account is removed, to clear that user's preferences.
   */
  public final Provider<SharedPreferencesForUserProvider> sharedPreferencesForUserProvider;

  /**
   * Its session is cleared each time a current account is unset, and at start when no account id
   * is stored.
   */
  public final Provider<AuraSdk> auraSdkProvider;

  /**
   * Only stores the providers; no dependency is created until get is called.
   */
  public MultiAccountRepository_Factory(
      Provider<MultiAccountStorage> multiAccountStorageProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<CurrentUserUpdateDispatcher> currentUserUpdateDispatcherProvider,
      Provider<Credentials> credentialsProvider, Provider<Session> sessionProvider,
      Provider<JobDispatcher> jobDispatcherProvider, Provider<LogoutBL> logoutBLProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<OrmLiteSqliteOpenHelperProvider> ormLiteHelperProvider,
      Provider<AccountStateDispatcher> accountStateDispatcherProvider,
      Provider<DatabaseDisabledDispatcher> databaseDisabledDispatcherProvider,
      Provider<NoAccountAvailableDispatcher> noAccountAvailableDispatcherProvider,
      Provider<GetUserSubscriptionFeaturesConfig> subscriptionFeaturesConfigProvider,
      Provider<BugSnagWrapper> bugSnagWrapperProvider,
      Provider<EnableNotifications> enableNotificationsProvider,
      Provider<SharedPreferencesForUserProvider> sharedPreferencesForUserProvider,
      Provider<AuraSdk> auraSdkProvider) {
    this.multiAccountStorageProvider = multiAccountStorageProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.currentUserUpdateDispatcherProvider = currentUserUpdateDispatcherProvider;
    this.credentialsProvider = credentialsProvider;
    this.sessionProvider = sessionProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.logoutBLProvider = logoutBLProvider;
    this.preferencesProvider = preferencesProvider;
    this.ormLiteHelperProvider = ormLiteHelperProvider;
    this.accountStateDispatcherProvider = accountStateDispatcherProvider;
    this.databaseDisabledDispatcherProvider = databaseDisabledDispatcherProvider;
    this.noAccountAvailableDispatcherProvider = noAccountAvailableDispatcherProvider;
    this.subscriptionFeaturesConfigProvider = subscriptionFeaturesConfigProvider;
    this.bugSnagWrapperProvider = bugSnagWrapperProvider;
    this.enableNotificationsProvider = enableNotificationsProvider;
    this.sharedPreferencesForUserProvider = sharedPreferencesForUserProvider;
    this.auraSdkProvider = auraSdkProvider;
  }

  @Override
  public MultiAccountRepository get() {
    // Each call builds a new repository that subscribes itself to the update dispatcher drawn
    // here, so two calls leave two subscribers unless the graph caches the result.
    return newInstance(multiAccountStorageProvider.get(),
        deferredFactoryProvider.get(), currentUserUpdateDispatcherProvider.get(),
        credentialsProvider.get(), DoubleCheck.lazy(sessionProvider), jobDispatcherProvider.get(),
        DoubleCheck.lazy(logoutBLProvider), preferencesProvider.get(),
        ormLiteHelperProvider.get(), accountStateDispatcherProvider.get(),
        databaseDisabledDispatcherProvider.get(), noAccountAvailableDispatcherProvider.get(),
        subscriptionFeaturesConfigProvider.get(), bugSnagWrapperProvider.get(),
        enableNotificationsProvider.get(), sharedPreferencesForUserProvider.get(),
        auraSdkProvider.get());
  }

  public static MultiAccountRepository_Factory create(
      Provider<MultiAccountStorage> multiAccountStorageProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<CurrentUserUpdateDispatcher> currentUserUpdateDispatcherProvider,
      Provider<Credentials> credentialsProvider, Provider<Session> sessionProvider,
      Provider<JobDispatcher> jobDispatcherProvider, Provider<LogoutBL> logoutBLProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<OrmLiteSqliteOpenHelperProvider> ormLiteHelperProvider,
      Provider<AccountStateDispatcher> accountStateDispatcherProvider,
      Provider<DatabaseDisabledDispatcher> databaseDisabledDispatcherProvider,
      Provider<NoAccountAvailableDispatcher> noAccountAvailableDispatcherProvider,
      Provider<GetUserSubscriptionFeaturesConfig> subscriptionFeaturesConfigProvider,
      Provider<BugSnagWrapper> bugSnagWrapperProvider,
      Provider<EnableNotifications> enableNotificationsProvider,
      Provider<SharedPreferencesForUserProvider> sharedPreferencesForUserProvider,
      Provider<AuraSdk> auraSdkProvider) {
    // Builds a factory around the given providers without calling any of them.
    return new MultiAccountRepository_Factory(multiAccountStorageProvider,
        deferredFactoryProvider, currentUserUpdateDispatcherProvider, credentialsProvider,
        sessionProvider, jobDispatcherProvider, logoutBLProvider, preferencesProvider,
        ormLiteHelperProvider, accountStateDispatcherProvider, databaseDisabledDispatcherProvider,
        noAccountAvailableDispatcherProvider, subscriptionFeaturesConfigProvider,
        bugSnagWrapperProvider, enableNotificationsProvider, sharedPreferencesForUserProvider,
        auraSdkProvider);
  }

  public static MultiAccountRepository newInstance(MultiAccountStorage multiAccountStorage,
      DeferredFactory deferredFactory, CurrentUserUpdateDispatcher currentUserUpdateDispatcher,
      Credentials credentials, Lazy<Session> session, JobDispatcher jobDispatcher,
      Lazy<LogoutBL> logoutBL, SharedPreferences preferences,
      OrmLiteSqliteOpenHelperProvider ormLiteHelperProvider,
      AccountStateDispatcher accountStateDispatcher,
      DatabaseDisabledDispatcher databaseDisabledDispatcher,
      NoAccountAvailableDispatcher noAccountAvailableDispatcher,
      GetUserSubscriptionFeaturesConfig subscriptionFeaturesConfig,
      BugSnagWrapper bugSnagWrapper, EnableNotifications enableNotifications,
      SharedPreferencesForUserProvider sharedPreferencesForUserProvider, AuraSdk auraSdk) {
    // The argument order matches the repository's constructor exactly; the update dispatcher is
    // consumed there by the subscription and is not stored.
    return new MultiAccountRepository(multiAccountStorage, deferredFactory,
        currentUserUpdateDispatcher, credentials, session, jobDispatcher, logoutBL, preferences,
        ormLiteHelperProvider, accountStateDispatcher, databaseDisabledDispatcher,
        noAccountAvailableDispatcher, subscriptionFeaturesConfig, bugSnagWrapper,
        enableNotifications, sharedPreferencesForUserProvider, auraSdk);
  }
}
