/*
 * Sets the whiteNavBarsEnabled field of a ProfileActivity by direct assignment, which compiles
 * only while that field stays non-private.
 */
package com.elrefen.messenger.settings.ui.view;

import com.elrefen.inbox.adapter.WhiteNavBarsEnabled;

public final class ProfileActivity_MembersInjector {
  public static void injectWhiteNavBarsEnabled(ProfileActivity instance,
                                               WhiteNavBarsEnabled whiteNavBarsEnabled) {
    instance.whiteNavBarsEnabled = whiteNavBarsEnabled;
  }
}
