/*
 * Supplies new InAppMessagesIntentFactory objects for Dagger; the class needs no dependencies, so
 * get just calls the no-argument constructor.
 */
package com.elrefen.inappmessages;

import dagger.internal.Factory;

public final class InAppMessagesIntentFactory_Factory implements Factory<InAppMessagesIntentFactory> {
  @Override
  public InAppMessagesIntentFactory get() {
    return newInstance();
  }

  public static InAppMessagesIntentFactory_Factory create() {
    // Returns the single shared factory, created when the holder class is first initialized.
    return InAppMessagesIntentFactoryHolder.INSTANCE;
  }

  public static InAppMessagesIntentFactory newInstance() {
    return new InAppMessagesIntentFactory();
  }

  public static final class InAppMessagesIntentFactoryHolder {
    public static final InAppMessagesIntentFactory_Factory INSTANCE = new InAppMessagesIntentFactory_Factory();
  }
}
