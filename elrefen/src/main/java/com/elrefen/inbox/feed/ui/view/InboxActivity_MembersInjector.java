/*
 * Static setters that write an ActionBarProvider and a WhiteNavBarsEnabled into an existing
 * InboxActivity's fields, one field per method, with no null checks.
 */
package com.elrefen.inbox.feed.ui.view;

import com.elrefen.commons.ui.provider.ActionBarProvider;
import com.elrefen.inbox.adapter.WhiteNavBarsEnabled;

public final class InboxActivity_MembersInjector {
  public static void injectActionBarProvider(InboxActivity instance,
      ActionBarProvider actionBarProvider) {
    instance.actionBarProvider = actionBarProvider;
  }

  public static void injectWhiteNavBarsEnabled(InboxActivity instance,
      WhiteNavBarsEnabled whiteNavBarsEnabled) {
    instance.whiteNavBarsEnabled = whiteNavBarsEnabled;
  }
}
