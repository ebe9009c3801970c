/*
 * Supplies PushInAppUrlBuilder objects, which take no arguments; one shared factory is held in
 * InstanceHolder, while get still makes a new builder on every call.
 */
package com.elrefen.inappmessages.push;

import dagger.internal.Factory;

public final class PushInAppUrlBuilder_Factory implements Factory<PushInAppUrlBuilder> {
  @Override
  public PushInAppUrlBuilder get() {
    return newInstance();
  }

  public static PushInAppUrlBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PushInAppUrlBuilder newInstance() {
    return new PushInAppUrlBuilder();
  }

  public static final class InstanceHolder {
    public static final PushInAppUrlBuilder_Factory INSTANCE = new PushInAppUrlBuilder_Factory();
  }
}
