/*
 * Creates SettingsDeepLinkHandler objects from a Context, a NavigateToSettingFromId use case and
 * an OpenProfileToTopActionCommand. Unlike the other two dependencies, NavigateToSettingFromId
 * reaches the handler wrapped in a dagger Lazy rather than as a ready instance.
 */
package com.elrefen.messenger.deeplinking.ui.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.messenger.settings.ui.action.OpenProfileToTopActionCommand;
import com.elrefen.messenger.settings.usecase.NavigateToSettingFromId;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SettingsDeepLinkHandler_Factory implements Factory<SettingsDeepLinkHandler> {
  public final Provider<Context> contextProvider;

  public final Provider<NavigateToSettingFromId> navigateToSettingFromIdProvider;

  public final Provider<OpenProfileToTopActionCommand> openProfileToTopCommandProvider;

  public SettingsDeepLinkHandler_Factory(
      Provider<Context> contextProvider,
      Provider<NavigateToSettingFromId> navigateToSettingFromIdProvider,
      Provider<OpenProfileToTopActionCommand> openProfileToTopCommandProvider) {
    this.contextProvider = contextProvider;
    this.navigateToSettingFromIdProvider = navigateToSettingFromIdProvider;
    this.openProfileToTopCommandProvider = openProfileToTopCommandProvider;
  }

  @Override
  public SettingsDeepLinkHandler get() {
    // DoubleCheck.lazy wraps the provider without calling it. NavigateToSettingFromId is therefore
    // created only when the handler first calls get on the Lazy. That instance is then returned by
    // every later get on the same Lazy. Context and the command are still resolved eagerly here.
    return newInstance(
        contextProvider.get(),
        DoubleCheck.lazy(navigateToSettingFromIdProvider),
        openProfileToTopCommandProvider.get());
  }

  public static SettingsDeepLinkHandler_Factory create(
      Provider<Context> contextProvider,
      Provider<NavigateToSettingFromId> navigateToSettingFromIdProvider,
      Provider<OpenProfileToTopActionCommand> openProfileToTopCommandProvider) {
    return new SettingsDeepLinkHandler_Factory(
        contextProvider, navigateToSettingFromIdProvider, openProfileToTopCommandProvider);
  }

  /**
   * Takes the Lazy itself, so anyone calling this directly must supply a Lazy wrapper rather than
   * a plain NavigateToSettingFromId.
   */
  public static SettingsDeepLinkHandler newInstance(
      Context context,
      Lazy<NavigateToSettingFromId> navigateToSettingFromId,
      OpenProfileToTopActionCommand openProfileToTopCommand) {
    return new SettingsDeepLinkHandler(context, navigateToSettingFromId, openProfileToTopCommand);
  }
}
