/*
 * Supplies RenewSessionAdapter objects whose Session is resolved lazily instead of when the
 * adapter is built.
 */
package com.elrefen.messenger.fourtthplatform.config;

import dagger.internal.Factory;

import com.elrefen.messenger.login.model.Session;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class RenewSessionAdapter_Factory implements Factory<RenewSessionAdapter> {
  public final Provider<Session> sessionProvider;

  public RenewSessionAdapter_Factory(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RenewSessionAdapter get() {
    // DoubleCheck.lazy puts off sessionProvider.get() until the adapter first calls Lazy.get(),
    // then keeps that Session for later calls. Each get() here makes a fresh Lazy, so separate
    // adapters do not share it.
    return newInstance(DoubleCheck.lazy(sessionProvider));
  }

  public static RenewSessionAdapter_Factory create(Provider<Session> sessionProvider) {
    return new RenewSessionAdapter_Factory(sessionProvider);
  }

  public static RenewSessionAdapter newInstance(Lazy<Session> session) {
    return new RenewSessionAdapter(session);
  }
}
