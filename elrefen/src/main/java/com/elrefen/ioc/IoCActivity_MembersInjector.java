/*
 * Static setter that writes a CurrentLocale into an IoCActivity's injected field.
 */
package com.elrefen.ioc;

import com.elrefen.CurrentLocale;

public final class IoCActivity_MembersInjector {
  public static void injectCurrentLocale(IoCActivity instance, CurrentLocale currentLocale) {
    instance.currentLocale = currentLocale;
  }
}
