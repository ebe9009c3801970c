/*
 * Supplies XCorrelatorProvider objects, which take no constructor arguments; create returns the
 * one factory held in InstanceHolder, and each get builds a new XCorrelatorProvider, the type
 * FourthPlatformHeadersBuilder takes.
 */
package com.elrefen.fourthplatform.apiclient.client;

import dagger.internal.Factory;

public final class XCorrelatorProvider_Factory implements Factory<XCorrelatorProvider> {
  @Override
  public XCorrelatorProvider get() {
    return newInstance();
  }

  public static XCorrelatorProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static XCorrelatorProvider newInstance() {
    return new XCorrelatorProvider();
  }

  public static final class InstanceHolder {
    public static final XCorrelatorProvider_Factory INSTANCE = new XCorrelatorProvider_Factory();
  }
}
