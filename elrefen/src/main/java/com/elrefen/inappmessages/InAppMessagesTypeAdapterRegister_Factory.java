/*
 * Supplies new InAppMessagesTypeAdapterRegister objects for Dagger; there are no dependencies, so
 * get just calls the no-argument constructor through newInstance.
 */
package com.elrefen.inappmessages;

import dagger.internal.Factory;

public final class InAppMessagesTypeAdapterRegister_Factory implements Factory<InAppMessagesTypeAdapterRegister> {
  @Override
  public InAppMessagesTypeAdapterRegister get() {
    return newInstance();
  }

  public static InAppMessagesTypeAdapterRegister_Factory create() {
    return InAppMessagesTypeAdapterRegisterHolder.INSTANCE;
  }

  public static InAppMessagesTypeAdapterRegister newInstance() {
    return new InAppMessagesTypeAdapterRegister();
  }

  /**
   * The JVM initializes this holder once, on first use, so create always hands back the same
   * stateless factory.
   */
  public static final class InAppMessagesTypeAdapterRegisterHolder {
    public static final InAppMessagesTypeAdapterRegister_Factory INSTANCE = new InAppMessagesTypeAdapterRegister_Factory();
  }
}
