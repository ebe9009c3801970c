/*
 * Supplies JavascriptProvider objects through a stateless factory. create returns the one
 * InstanceHolder copy, and get builds a new JavascriptProvider on every call.
 */
package com.elrefen.web.storage;

import di.Factory;

public final class JavascriptProvider_Factory implements Factory<JavascriptProvider> {
  @Override
  public JavascriptProvider get() {
    return newInstance();
  }

  public static JavascriptProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JavascriptProvider newInstance() {
    return new JavascriptProvider();
  }

  public static final class InstanceHolder {
    public static final JavascriptProvider_Factory INSTANCE = new JavascriptProvider_Factory();
  }
}
