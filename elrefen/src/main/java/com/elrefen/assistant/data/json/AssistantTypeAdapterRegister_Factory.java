/*
 * Builds AssistantTypeAdapterRegister objects, which take no constructor arguments, through one
 * shared factory reached by create.
 */
package com.elrefen.assistant.data.json;

import dagger.internal.Factory;

public final class AssistantTypeAdapterRegister_Factory implements Factory<AssistantTypeAdapterRegister> {
  @Override
  public AssistantTypeAdapterRegister get() {
    return newInstance();
  }

  public static AssistantTypeAdapterRegister_Factory create() {
    // Returns the lazily created holder instance; since the factory has no fields, sharing one
    // copy changes nothing about the objects it produces.
    return AssistantTypeAdapterRegisterInstanceHolder.INSTANCE;
  }

  public static AssistantTypeAdapterRegister newInstance() {
    return new AssistantTypeAdapterRegister();
  }

  public static final class AssistantTypeAdapterRegisterInstanceHolder {
    public static final AssistantTypeAdapterRegister_Factory INSTANCE = new AssistantTypeAdapterRegister_Factory();
  }
}
