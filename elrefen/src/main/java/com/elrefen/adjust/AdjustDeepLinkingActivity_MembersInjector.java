/*
 * Sets the activity's onDeepLink field to the given OnDeepLink, overwriting any earlier value.
 */
package com.elrefen.adjust;

public final class AdjustDeepLinkingActivity_MembersInjector {
  public static void injectOnDeepLink(AdjustDeepLinkingActivity instance, OnDeepLink onDeepLink) {
    instance.onDeepLink = onDeepLink;
  }
}
