/*
 * Sets the action bar provider on a WidgetSettingsActivity by writing its field directly,
 * replacing any value already there.
 */
package com.elrefen.accountwidget.ui;

import com.elrefen.commons.ui.provider.ActionBarProvider;

public final class WidgetSettingsActivity_MembersInjector {
  public static void injectActionBarProvider(WidgetSettingsActivity instance,
      ActionBarProvider actionBarProvider) {
    instance.actionBarProvider = actionBarProvider;
  }
}
