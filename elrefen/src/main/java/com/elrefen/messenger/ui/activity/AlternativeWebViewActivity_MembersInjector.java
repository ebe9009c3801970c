/*
 * Writes the white navigation bar setting into an activity's field, so that field must be
 * accessible from this package.
 */
package com.elrefen.messenger.ui.activity;

import com.elrefen.inbox.adapter.WhiteNavBarsEnabled;

public final class AlternativeWebViewActivity_MembersInjector {
  public static void injectWhiteNavBarsEnabled(AlternativeWebViewActivity instance,
      WhiteNavBarsEnabled whiteNavBarsEnabled) {
    instance.whiteNavBarsEnabled = whiteNavBarsEnabled;
  }
}
