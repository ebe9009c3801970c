/*
 * Assembles a MarketingCloud from eighteen dependencies, each held as a Provider. Among them are
 * the SDK, objects that set and read the contact key, the SDK-enabled flag and the stats sample
 * rate, a ClearConfig, two coroutine dispatchers, a cancellable scope, an events tracker and a
 * sample-rate observer. create() and the constructor only store the providers. get() resolves
 * seventeen of them at once and hands them to newInstance in constructor order. The push-token
 * source is passed as a Lazy instead, so it is not built until MarketingCloud first asks for it.
 */
package com.elrefen.marketingcloud;

import dagger.internal.Factory;

import com.lordalin.platform.commons.coroutine.CancellableScope;
import com.elrefen.marketingcloud.domain.ClearConfig;
import com.elrefen.marketingcloud.domain.GetContactKey;
import com.elrefen.marketingcloud.domain.GetStatsSampleRate;
import com.elrefen.marketingcloud.domain.IsFeatureEnabled;
import com.elrefen.marketingcloud.domain.IsSdkEnabled;
import com.elrefen.marketingcloud.domain.SetContactKey;
import com.elrefen.marketingcloud.domain.SetIsSdkEnabled;
import com.elrefen.marketingcloud.domain.SetStatsSampleRate;
import com.elrefen.marketingcloud.sdk.MarketingCloudSdk;
import com.elrefen.statistics.businessevents.MarketingCloudBusinessEventsTracker;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MarketingCloud_Factory implements Factory<MarketingCloud> {
  public final Provider<MarketingCloudSdk> sdkProvider;

  public final Provider<GetNotificationPendingIntent> notificationPendingIntentProvider;

  public final Provider<GetMarketingCloudStaticConfig> staticConfigProvider;

  public final Provider<GetInstallationId> installationIdProvider;

  public final Provider<SetContactKey> setContactKeyProvider;

  public final Provider<GetContactKey> getContactKeyProvider;

  public final Provider<SetIsSdkEnabled> setIsSdkEnabledProvider;

  public final Provider<IsSdkEnabled> isSdkEnabledProvider;

  public final Provider<IsFeatureEnabled> isFeatureEnabledProvider;

  public final Provider<SetStatsSampleRate> setStatsSampleRateProvider;

  public final Provider<GetStatsSampleRate> getStatsSampleRateProvider;

  public final Provider<ClearConfig> clearConfigProvider;

  /**
   * This and backgroundDispatcherProvider share the type Provider<CoroutineDispatcher>, so they
   * are told apart only by position. Swapping them in create, the constructor or newInstance would
   * still compile but would run work on the wrong dispatcher.
   */
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  public final Provider<CancellableScope> cancellableScopeProvider;

  public final Provider<MarketingCloudBusinessEventsTracker> businessEventsTrackerProvider;

  public final Provider<StatsSampleRateObserver> statsSampleRateObserverProvider;

  /**
   * Kept as a plain Provider here and turned into a Lazy only inside get().
   */
  public final Provider<GetPushToken> pushTokenProvider;

  /**
   * Only stores references; no provider is called here, so no dependency is built until get()
   * runs.
   */
  public MarketingCloud_Factory(Provider<MarketingCloudSdk> sdkProvider,
      Provider<GetNotificationPendingIntent> notificationPendingIntentProvider,
      Provider<GetMarketingCloudStaticConfig> staticConfigProvider,
      Provider<GetInstallationId> installationIdProvider,
      Provider<SetContactKey> setContactKeyProvider, Provider<GetContactKey> getContactKeyProvider,
      Provider<SetIsSdkEnabled> setIsSdkEnabledProvider,
      Provider<IsSdkEnabled> isSdkEnabledProvider,
      Provider<IsFeatureEnabled> isFeatureEnabledProvider,
      Provider<SetStatsSampleRate> setStatsSampleRateProvider,
      Provider<GetStatsSampleRate> getStatsSampleRateProvider,
      Provider<ClearConfig> clearConfigProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<CancellableScope> cancellableScopeProvider,
      Provider<MarketingCloudBusinessEventsTracker> businessEventsTrackerProvider,
      Provider<StatsSampleRateObserver> statsSampleRateObserverProvider,
      Provider<GetPushToken> pushTokenProvider) {
    this.sdkProvider = sdkProvider;
    this.notificationPendingIntentProvider = notificationPendingIntentProvider;
    this.staticConfigProvider = staticConfigProvider;
    this.installationIdProvider = installationIdProvider;
    this.setContactKeyProvider = setContactKeyProvider;
    this.getContactKeyProvider = getContactKeyProvider;
    this.setIsSdkEnabledProvider = setIsSdkEnabledProvider;
    this.isSdkEnabledProvider = isSdkEnabledProvider;
    this.isFeatureEnabledProvider = isFeatureEnabledProvider;
    this.setStatsSampleRateProvider = setStatsSampleRateProvider;
    this.getStatsSampleRateProvider = getStatsSampleRateProvider;
    this.clearConfigProvider = clearConfigProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.cancellableScopeProvider = cancellableScopeProvider;
    this.businessEventsTrackerProvider = businessEventsTrackerProvider;
    this.statsSampleRateObserverProvider = statsSampleRateObserverProvider;
    this.pushTokenProvider = pushTokenProvider;
  }

  @Override
  public MarketingCloud get() {
    // Each call invokes seventeen providers once apiece and constructs a new MarketingCloud.
    // Unscoped providers therefore give each instance its own dependencies. DoubleCheck.lazy wraps
    // pushTokenProvider so that the first Lazy.get() calls the provider and later calls return
    // that same value, with locking for concurrent first calls. A new Lazy is made per get(), so
    // two MarketingCloud instances do not share one push-token value through it.
    return newInstance(sdkProvider.get(), notificationPendingIntentProvider.get(), staticConfigProvider.get(), installationIdProvider.get(), setContactKeyProvider.get(), getContactKeyProvider.get(), setIsSdkEnabledProvider.get(), isSdkEnabledProvider.get(), isFeatureEnabledProvider.get(), setStatsSampleRateProvider.get(), getStatsSampleRateProvider.get(), clearConfigProvider.get(), dispatcherProvider.get(), backgroundDispatcherProvider.get(), cancellableScopeProvider.get(), businessEventsTrackerProvider.get(), statsSampleRateObserverProvider.get(), DoubleCheck.lazy(pushTokenProvider));
  }

  /**
   * Usual entry point for wiring code. The parameter order must match the constructor exactly,
   * above all for the two dispatcher providers.
   */
  public static MarketingCloud_Factory create(Provider<MarketingCloudSdk> sdkProvider,
      Provider<GetNotificationPendingIntent> notificationPendingIntentProvider,
      Provider<GetMarketingCloudStaticConfig> staticConfigProvider,
      Provider<GetInstallationId> installationIdProvider,
      Provider<SetContactKey> setContactKeyProvider, Provider<GetContactKey> getContactKeyProvider,
      Provider<SetIsSdkEnabled> setIsSdkEnabledProvider,
      Provider<IsSdkEnabled> isSdkEnabledProvider,
      Provider<IsFeatureEnabled> isFeatureEnabledProvider,
      Provider<SetStatsSampleRate> setStatsSampleRateProvider,
      Provider<GetStatsSampleRate> getStatsSampleRateProvider,
      Provider<ClearConfig> clearConfigProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<CancellableScope> cancellableScopeProvider,
      Provider<MarketingCloudBusinessEventsTracker> businessEventsTrackerProvider,
      Provider<StatsSampleRateObserver> statsSampleRateObserverProvider,
      Provider<GetPushToken> pushTokenProvider) {
    return new MarketingCloud_Factory(sdkProvider, notificationPendingIntentProvider, staticConfigProvider, installationIdProvider, setContactKeyProvider, getContactKeyProvider, setIsSdkEnabledProvider, isSdkEnabledProvider, isFeatureEnabledProvider, setStatsSampleRateProvider, getStatsSampleRateProvider, clearConfigProvider, dispatcherProvider, backgroundDispatcherProvider, cancellableScopeProvider, businessEventsTrackerProvider, statsSampleRateObserverProvider, pushTokenProvider);
  }

  /**
   * Bypasses providers entirely, so tests or other wiring can pass ready objects. The push token
   * must still be given as a Lazy, and dispatcher comes before backgroundDispatcher.
   */
  public static MarketingCloud newInstance(MarketingCloudSdk sdk,
      GetNotificationPendingIntent notificationPendingIntent,
      GetMarketingCloudStaticConfig staticConfig, GetInstallationId installationId,
      SetContactKey setContactKey, GetContactKey getContactKey,
      SetIsSdkEnabled setIsSdkEnabled, IsSdkEnabled isSdkEnabled, IsFeatureEnabled isFeatureEnabled,
      SetStatsSampleRate setStatsSampleRate, GetStatsSampleRate getStatsSampleRate,
      ClearConfig clearConfig, CoroutineDispatcher dispatcher,
      CoroutineDispatcher backgroundDispatcher, CancellableScope cancellableScope,
      MarketingCloudBusinessEventsTracker businessEventsTracker,
      StatsSampleRateObserver statsSampleRateObserver, Lazy<GetPushToken> pushToken) {
    // Arguments are forwarded unchanged in the same order that MarketingCloud's constructor
    // declares them.
    return new MarketingCloud(sdk, notificationPendingIntent, staticConfig, installationId, setContactKey, getContactKey, setIsSdkEnabled, isSdkEnabled, isFeatureEnabled, setStatsSampleRate, getStatsSampleRate, clearConfig, dispatcher, backgroundDispatcher, cancellableScope, businessEventsTracker, statsSampleRateObserver, pushToken);
  }
}
