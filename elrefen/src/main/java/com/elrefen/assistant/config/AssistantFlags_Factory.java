/*
 * Creates AssistantFlags objects, which take no dependencies, through a single shared factory
 * object.
 */
package com.elrefen.assistant.config;

import dagger.internal.Factory;

public final class AssistantFlags_Factory implements Factory<AssistantFlags> {
  @Override
  public AssistantFlags get() {
    return newInstance();
  }

  public static AssistantFlags_Factory create() {
    // The holder class is loaded only when create first touches it, so the one stateless factory
    // is built lazily and then reused.
    return AssistantFlagsInstanceHolder.INSTANCE;
  }

  public static AssistantFlags newInstance() {
    return new AssistantFlags();
  }

  public static final class AssistantFlagsInstanceHolder {
    public static final AssistantFlags_Factory INSTANCE = new AssistantFlags_Factory();
  }
}
