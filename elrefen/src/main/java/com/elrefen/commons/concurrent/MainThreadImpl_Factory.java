/*
 * Dagger factory that builds a MainThreadImpl around a Handler. Each get asks the provider again
 * and passes the result to newInstance, which callers can also use directly with a Handler they
 * already have.
 */
package com.elrefen.commons.concurrent;

import dagger.internal.Factory;

import android.os.Handler;

import javax.inject.Provider;

public final class MainThreadImpl_Factory implements Factory<MainThreadImpl> {
  public final Provider<Handler> handlerProvider;

  public MainThreadImpl_Factory(Provider<Handler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public MainThreadImpl get() {
    return newInstance(handlerProvider.get());
  }

  public static MainThreadImpl_Factory create(Provider<Handler> handlerProvider) {
    return new MainThreadImpl_Factory(handlerProvider);
  }

  public static MainThreadImpl newInstance(Handler handler) {
    return new MainThreadImpl(handler);
  }
}
