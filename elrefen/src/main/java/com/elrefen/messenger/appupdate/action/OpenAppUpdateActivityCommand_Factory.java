/*
 * Dagger factory for a command with no dependencies; get() builds a fresh command on each call.
 */
package com.elrefen.messenger.appupdate.action;

import dagger.internal.Factory;

public final class OpenAppUpdateActivityCommand_Factory implements Factory<OpenAppUpdateActivityCommand> {
  public static OpenAppUpdateActivityCommand_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OpenAppUpdateActivityCommand newInstance() {
    return new OpenAppUpdateActivityCommand();
  }

  @Override
  public OpenAppUpdateActivityCommand get() {
    return newInstance();
  }

  /**
   * The holder class loads only on the first create() call, so the shared factory is built once,
   * lazily.
   */
  public static final class InstanceHolder {
    public static final OpenAppUpdateActivityCommand_Factory INSTANCE =
        new OpenAppUpdateActivityCommand_Factory();
  }
}
