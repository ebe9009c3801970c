/*
 * Creates AccountWidgetAdapterRegister objects, which need no dependencies.
 */
package com.elrefen.accountwidget.data.api;

import dagger.internal.Factory;

public final class AccountWidgetAdapterRegister_Factory implements Factory<AccountWidgetAdapterRegister> {
  @Override
  public AccountWidgetAdapterRegister get() {
    return newInstance();
  }

  public static AccountWidgetAdapterRegister_Factory create() {
    // Returns the holder's single stateless factory. Each get() on it still builds a fresh
    // register.
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final AccountWidgetAdapterRegister_Factory INSTANCE = new AccountWidgetAdapterRegister_Factory();
  }

  public static AccountWidgetAdapterRegister newInstance() {
    return new AccountWidgetAdapterRegister();
  }
}
