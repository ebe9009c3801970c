/*
 * Supplies WebNavigationFragmentBuilder objects through Dagger's Factory interface. get() builds a
 * fresh builder on every call, while create() returns the one shared factory held in
 * InstanceHolder.
 */
package com.elrefen.messenger.ui.fragment;

import dagger.internal.Factory;

public final class WebNavigationFragmentBuilder_Factory implements Factory<WebNavigationFragmentBuilder> {
  @Override
  public WebNavigationFragmentBuilder get() {
    return newInstance();
  }

  public static WebNavigationFragmentBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebNavigationFragmentBuilder newInstance() {
    return new WebNavigationFragmentBuilder();
  }

  /**
   * The holder class is initialised on first access, so INSTANCE is only created when create()
   * first runs.
   */
  public static final class InstanceHolder {
    public static final WebNavigationFragmentBuilder_Factory INSTANCE = new WebNavigationFragmentBuilder_Factory();
  }
}
