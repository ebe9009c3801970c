/*
 * Acts as a Provider of LoginComponent.Builder objects tied to one
 * ApplicationInjectionComponentImpl, which is stored at construction.
 */
package com.elrefen.messenger.core.ioc;

import com.elrefen.messenger.global.novum.ioc.LoginComponent;

import javax.inject.Provider;

class DaggerApplicationInjectionComponent$ApplicationInjectionComponentImpl$1 implements Provider<LoginComponent.Builder> {
  public final DaggerApplicationInjectionComponent.ApplicationInjectionComponentImpl impl;

  public DaggerApplicationInjectionComponent$ApplicationInjectionComponentImpl$1(
      DaggerApplicationInjectionComponent.ApplicationInjectionComponentImpl impl) {
    this.impl = impl;
  }

  @Override
  public LoginComponent.Builder get() {
    // A new LoginComponentBuilder is made on every get() from
    // impl.applicationInjectionComponentImpl, so builders are never shared between callers.
    return new DaggerApplicationInjectionComponent.LoginComponentBuilder(impl.applicationInjectionComponentImpl);
  }
}
