/*
 * Sets the whiteNavBarsEnabled field of a SettingsGroupActivity by direct assignment, so onCreate
 * can read it later.
 */
package com.elrefen.messenger.settings.ui.view;

import com.elrefen.inbox.adapter.WhiteNavBarsEnabled;

public final class SettingsGroupActivity_MembersInjector {
  public static void injectWhiteNavBarsEnabled(SettingsGroupActivity instance,
                                               WhiteNavBarsEnabled whiteNavBarsEnabled) {
    instance.whiteNavBarsEnabled = whiteNavBarsEnabled;
  }
}
