/*
 * Stores injected dependencies directly into the package-visible fields of SettingsDetailActivity,
 * with one static method for each field. Each method only assigns the given value, without
 * checking it, so the caller must run all three before the activity uses these fields.
 */
package com.elrefen.messenger.settingsdetail.ui.view;

import com.elrefen.commons.ui.provider.ActionBarProvider;
import com.elrefen.inbox.adapter.WhiteNavBarsEnabled;

public final class SettingsDetailActivity_MembersInjector {

  public static void injectWhiteNavBarsEnabled(SettingsDetailActivity instance,
      WhiteNavBarsEnabled whiteNavBarsEnabled) {
    instance.whiteNavBarsEnabled = whiteNavBarsEnabled;
  }

  public static void injectPreferenceFragmentFactory(SettingsDetailActivity instance,
      PreferenceFragmentFactory preferenceFragmentFactory) {
    instance.preferenceFragmentFactory = preferenceFragmentFactory;
  }

  public static void injectActionBarProvider(SettingsDetailActivity instance,
      ActionBarProvider actionBarProvider) {
    instance.actionBarProvider = actionBarProvider;
  }
}
