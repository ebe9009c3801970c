/*
 * Assembles a LivePerson from six parts: the LivePerson SDK, an enabled check, a push token
 * source, notification show and clear actions, and a cancellable scope. The factory keeps one
 * provider per part. get resolves five of them at once, wraps the push token provider in a Lazy,
 * and then newInstance passes all six to the constructor in that order.
 */
package com.elrefen.liveperson;

import dagger.internal.Factory;

import com.lordalin.platform.commons.coroutine.CancellableScope;
import com.elrefen.liveperson.adapter.ClearLivePersonNotifications;
import com.elrefen.liveperson.adapter.GetPushToken;
import com.elrefen.liveperson.adapter.ShowLivePersonNotification;
import com.elrefen.liveperson.domain.IsLivePersonEnabled;
import com.elrefen.liveperson.sdk.LivePersonSdk;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class LivePerson_Factory implements Factory<LivePerson> {
  public final Provider<LivePersonSdk> sdkProvider;

  public final Provider<IsLivePersonEnabled> isEnabledProvider;

  public final Provider<GetPushToken> pushTokenProvider;

  public final Provider<ShowLivePersonNotification> showNotificationProvider;

  public final Provider<ClearLivePersonNotifications> clearNotificationsProvider;

  public final Provider<CancellableScope> scopeProvider;

  public LivePerson_Factory(Provider<LivePersonSdk> sdkProvider,
      Provider<IsLivePersonEnabled> isEnabledProvider, Provider<GetPushToken> pushTokenProvider,
      Provider<ShowLivePersonNotification> showNotificationProvider,
      Provider<ClearLivePersonNotifications> clearNotificationsProvider,
      Provider<CancellableScope> scopeProvider) {
    this.sdkProvider = sdkProvider;
    this.isEnabledProvider = isEnabledProvider;
    this.pushTokenProvider = pushTokenProvider;
    this.showNotificationProvider = showNotificationProvider;
    this.clearNotificationsProvider = clearNotificationsProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public LivePerson get() {
    // DoubleCheck.lazy defers the push token. GetPushToken is only obtained when get is first
    // called on the Lazy, and the Lazy returns that same object on later calls. The other five
    // providers are called right away, so a failure in any of them surfaces here.
    return newInstance(sdkProvider.get(), isEnabledProvider.get(), DoubleCheck.lazy(pushTokenProvider), showNotificationProvider.get(), clearNotificationsProvider.get(), scopeProvider.get());
  }

  public static LivePerson_Factory create(Provider<LivePersonSdk> sdkProvider,
      Provider<IsLivePersonEnabled> isEnabledProvider,
      Provider<GetPushToken> pushTokenProvider,
      Provider<ShowLivePersonNotification> showNotificationProvider,
      Provider<ClearLivePersonNotifications> clearNotificationsProvider,
      Provider<CancellableScope> scopeProvider) {
    return new LivePerson_Factory(sdkProvider, isEnabledProvider, pushTokenProvider, showNotificationProvider, clearNotificationsProvider, scopeProvider);
  }

  /**
   * The push token argument is a Lazy rather than a resolved value, so direct callers must wrap
   * their own GetPushToken source.
   */
  public static LivePerson newInstance(LivePersonSdk sdk, IsLivePersonEnabled isEnabled,
      Lazy<GetPushToken> pushToken, ShowLivePersonNotification showNotification,
      ClearLivePersonNotifications clearNotifications, CancellableScope scope) {
    return new LivePerson(sdk, isEnabled, pushToken, showNotification, clearNotifications, scope);
  }
}
