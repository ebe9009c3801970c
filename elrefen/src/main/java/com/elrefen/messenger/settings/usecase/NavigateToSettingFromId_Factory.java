/*
 * Creates NavigateToSettingFromId for Dagger from three providers. get asks each provider for a
 * value on every call and passes them to newInstance in the constructor's order: the key lookup,
 * the navigator, then the highlight visit. create wraps the providers in a factory, and
 * newInstance builds the use case directly from ready values.
 */
package com.elrefen.messenger.settings.usecase;

import com.elrefen.messenger.settings.SettingsNavigator;
import com.elrefen.usersettings.domain.GetASettingFromKey;
import com.elrefen.usersettings.domain.VisitHighlightedSetting;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigateToSettingFromId_Factory implements Factory<NavigateToSettingFromId> {
  public final Provider<GetASettingFromKey> keyProvider;

  public final Provider<SettingsNavigator> navigatorProvider;

  public final Provider<VisitHighlightedSetting> visitProvider;

  public NavigateToSettingFromId_Factory(Provider<GetASettingFromKey> keyProvider, Provider<SettingsNavigator> navigatorProvider, Provider<VisitHighlightedSetting> visitProvider) {
    this.keyProvider = keyProvider;
    this.navigatorProvider = navigatorProvider;
    this.visitProvider = visitProvider;
  }

  @Override
  public NavigateToSettingFromId get() {
    // The argument order must match newInstance and the constructor; all three parameters have
    // different types, so a swap fails to compile.
    return newInstance(keyProvider.get(), navigatorProvider.get(), visitProvider.get());
  }

  public static NavigateToSettingFromId_Factory create(Provider<GetASettingFromKey> keyProvider, Provider<SettingsNavigator> navigatorProvider, Provider<VisitHighlightedSetting> visitProvider) {
    return new NavigateToSettingFromId_Factory(keyProvider, navigatorProvider, visitProvider);
  }

  /**
   * Skips the providers, so callers that already hold the dependencies can build the use case
   * directly.
   */
  public static NavigateToSettingFromId newInstance(GetASettingFromKey key, SettingsNavigator navigator, VisitHighlightedSetting visit) {
    return new NavigateToSettingFromId(key, navigator, visit);
  }
}
