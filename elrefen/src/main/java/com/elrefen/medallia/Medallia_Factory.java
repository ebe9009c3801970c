/*
 * Wires the fourteen dependencies of Medallia for Dagger: a context, a cancellable coroutine
 * scope, a coroutine dispatcher, the MedalliaSdk, and a set of domain and adapter checks. Each
 * dependency sits behind its own provider, which the constructor or create stores. get resolves
 * all of them in a fixed order before calling newInstance, which forwards them by position to the
 * Medallia constructor. The factory caches nothing, so every get call builds a new Medallia.
 */
package com.elrefen.medallia;

import dagger.internal.Factory;

import android.content.Context;

import com.lordalin.platform.commons.coroutine.CancellableScope;
import com.elrefen.medallia.adapter.IsFeatureConsentGranted;
import com.elrefen.medallia.adapter.IsFeatureEnabled;
import com.elrefen.medallia.adapter.IsLoggedIn;
import com.elrefen.medallia.domain.ClearMedalliaConfig;
import com.elrefen.medallia.domain.GetCustomParametersForTrackingInfo;
import com.elrefen.medallia.domain.GetUserId;
import com.elrefen.medallia.domain.IsInCoolDownPeriod;
import com.elrefen.medallia.domain.IsMedalliaEnabled;
import com.elrefen.medallia.domain.LoadMedalliaConfig;
import com.elrefen.medallia.domain.SetCoolDownPeriodStart;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * This IsFeatureEnabled comes from com.elrefen.medallia.adapter. It is a different type from the
 * one in the marketingcloud domain package.
 */
public final class Medallia_Factory implements Factory<Medallia> {
  /**
   * Each provider field is resolved only inside get, so building the factory never touches the
   * Context or the SDK.
   */
  public final Provider<Context> contextProvider;

  public final Provider<CancellableScope> scopeProvider;

  /**
   * The dispatcher is passed to Medallia alongside the scope; both are fetched again on each get,
   * subject to their providers' scopes.
   */
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<MedalliaSdk> sdkProvider;

  public final Provider<IsMedalliaEnabled> isMedalliaEnabledProvider;

  public final Provider<ClearMedalliaConfig> clearMedalliaConfigProvider;

  public final Provider<IsLoggedIn> isLoggedInProvider;

  public final Provider<IsInCoolDownPeriod> isInCoolDownPeriodProvider;

  public final Provider<SetCoolDownPeriodStart> setCoolDownPeriodStartProvider;

  public final Provider<LoadMedalliaConfig> loadMedalliaConfigProvider;

  public final Provider<GetUserId> getUserIdProvider;

  public final Provider<GetCustomParametersForTrackingInfo> getCustomParametersForTrackingInfoProvider;

  /**
   * Bindings are keyed by type, so changing this import changes which Dagger binding fills this
   * parameter.
   */
  public final Provider<IsFeatureEnabled> isFeatureEnabledProvider;

  public final Provider<IsFeatureConsentGranted> isFeatureConsentGrantedProvider;

  /**
   * Every parameter has a distinct type, so passing providers in the wrong order fails to compile
   * rather than miswiring.
   */
  public Medallia_Factory(Provider<Context> contextProvider,
      Provider<CancellableScope> scopeProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<MedalliaSdk> sdkProvider, Provider<IsMedalliaEnabled> isMedalliaEnabledProvider,
      Provider<ClearMedalliaConfig> clearMedalliaConfigProvider,
      Provider<IsLoggedIn> isLoggedInProvider,
      Provider<IsInCoolDownPeriod> isInCoolDownPeriodProvider,
      Provider<SetCoolDownPeriodStart> setCoolDownPeriodStartProvider,
      Provider<LoadMedalliaConfig> loadMedalliaConfigProvider,
      Provider<GetUserId> getUserIdProvider,
      Provider<GetCustomParametersForTrackingInfo> getCustomParametersForTrackingInfoProvider,
      Provider<IsFeatureEnabled> isFeatureEnabledProvider,
      Provider<IsFeatureConsentGranted> isFeatureConsentGrantedProvider) {
    // The constructor only stores the providers; since it calls none of them, construction has no
    // side effects.
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.sdkProvider = sdkProvider;
    this.isMedalliaEnabledProvider = isMedalliaEnabledProvider;
    this.clearMedalliaConfigProvider = clearMedalliaConfigProvider;
    this.isLoggedInProvider = isLoggedInProvider;
    this.isInCoolDownPeriodProvider = isInCoolDownPeriodProvider;
    this.setCoolDownPeriodStartProvider = setCoolDownPeriodStartProvider;
    this.loadMedalliaConfigProvider = loadMedalliaConfigProvider;
    this.getUserIdProvider = getUserIdProvider;
    this.getCustomParametersForTrackingInfoProvider = getCustomParametersForTrackingInfoProvider;
    this.isFeatureEnabledProvider = isFeatureEnabledProvider;
    this.isFeatureConsentGrantedProvider = isFeatureConsentGrantedProvider;
  }

  @Override
  public Medallia get() {
    // All fourteen providers are resolved left to right before the constructor runs; if any
    // provider throws, no Medallia is built and the later providers are not called.
    return newInstance(contextProvider.get(), scopeProvider.get(), dispatcherProvider.get(), sdkProvider.get(), isMedalliaEnabledProvider.get(), clearMedalliaConfigProvider.get(), isLoggedInProvider.get(), isInCoolDownPeriodProvider.get(), setCoolDownPeriodStartProvider.get(), loadMedalliaConfigProvider.get(), getUserIdProvider.get(), getCustomParametersForTrackingInfoProvider.get(), isFeatureEnabledProvider.get(), isFeatureConsentGrantedProvider.get());
  }

  /**
   * Returns a new factory on every call with the same fourteen providers; no factory instance is
   * shared, unlike the no-argument factories.
   */
  public static Medallia_Factory create(Provider<Context> contextProvider,
      Provider<CancellableScope> scopeProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<MedalliaSdk> sdkProvider, Provider<IsMedalliaEnabled> isMedalliaEnabledProvider,
      Provider<ClearMedalliaConfig> clearMedalliaConfigProvider,
      Provider<IsLoggedIn> isLoggedInProvider,
      Provider<IsInCoolDownPeriod> isInCoolDownPeriodProvider,
      Provider<SetCoolDownPeriodStart> setCoolDownPeriodStartProvider,
      Provider<LoadMedalliaConfig> loadMedalliaConfigProvider,
      Provider<GetUserId> getUserIdProvider,
      Provider<GetCustomParametersForTrackingInfo> getCustomParametersForTrackingInfoProvider,
      Provider<IsFeatureEnabled> isFeatureEnabledProvider,
      Provider<IsFeatureConsentGranted> isFeatureConsentGrantedProvider) {
    return new Medallia_Factory(contextProvider, scopeProvider, dispatcherProvider, sdkProvider, isMedalliaEnabledProvider, clearMedalliaConfigProvider, isLoggedInProvider, isInCoolDownPeriodProvider, setCoolDownPeriodStartProvider, loadMedalliaConfigProvider, getUserIdProvider, getCustomParametersForTrackingInfoProvider, isFeatureEnabledProvider, isFeatureConsentGrantedProvider);
  }

  /**
   * Takes already resolved dependencies, so a caller can build a Medallia without any providers;
   * get delegates here so that both paths use one constructor call.
   */
  public static Medallia newInstance(Context context, CancellableScope scope,
      CoroutineDispatcher dispatcher, MedalliaSdk sdk, IsMedalliaEnabled isMedalliaEnabled,
      ClearMedalliaConfig clearMedalliaConfig, IsLoggedIn isLoggedIn,
      IsInCoolDownPeriod isInCoolDownPeriod, SetCoolDownPeriodStart setCoolDownPeriodStart,
      LoadMedalliaConfig loadMedalliaConfig, GetUserId getUserId,
      GetCustomParametersForTrackingInfo getCustomParametersForTrackingInfo,
      IsFeatureEnabled isFeatureEnabled, IsFeatureConsentGranted isFeatureConsentGranted) {
    // Arguments are forwarded in the order of the Medallia constructor's parameters, so this call
    // must follow any change to that constructor's signature.
    return new Medallia(context, scope, dispatcher, sdk, isMedalliaEnabled, clearMedalliaConfig, isLoggedIn, isInCoolDownPeriod, setCoolDownPeriodStart, loadMedalliaConfig, getUserId, getCustomParametersForTrackingInfo, isFeatureEnabled, isFeatureConsentGranted);
  }
}
