/*
 * Builds the MessengerSession from a UserInfo, a SharedPreferences store and a TimeProvider by
 * delegating to MessengerLegacyModule.provideMessengerSession. get() resolves the three providers
 * and passes the values through unchanged. The static method can also be called directly with
 * values already in hand.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import com.elrefen.messenger.session.MessengerSession;
import com.elrefen.messenger.session.UserInfo;
import com.elrefen.messenger.util.TimeProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideMessengerSessionFactory implements Factory<MessengerSession> {
  public final MessengerLegacyModule module;

  public final Provider<UserInfo> userInfoProvider;

  /**
   * Resolved together with the other two providers on each get(). A session built later therefore
   * sees whatever UserInfo and preferences the graph supplies at that moment.
   */
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<TimeProvider> timeProvider;

  public MessengerLegacyModule_ProvideMessengerSessionFactory(MessengerLegacyModule module,
      Provider<UserInfo> userInfoProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.userInfoProvider = userInfoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public MessengerSession get() {
    // Provider calls run left to right, so userInfoProvider is resolved before
    // sharedPreferencesProvider and timeProvider. An exception from any one of them stops the
    // session from being built.
    return provideMessengerSession(module, userInfoProvider.get(), sharedPreferencesProvider.get(), timeProvider.get());
  }

  public static MessengerLegacyModule_ProvideMessengerSessionFactory create(
      MessengerLegacyModule module, Provider<UserInfo> userInfoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TimeProvider> timeProvider) {
    return new MessengerLegacyModule_ProvideMessengerSessionFactory(module, userInfoProvider, sharedPreferencesProvider, timeProvider);
  }

  public static MessengerSession provideMessengerSession(MessengerLegacyModule instance,
      UserInfo userInfo, SharedPreferences sharedPreferences, TimeProvider timeProvider) {
    // A null result from the module method is turned into a NullPointerException rather than
    // passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideMessengerSession(userInfo, sharedPreferences, timeProvider));
  }
}
