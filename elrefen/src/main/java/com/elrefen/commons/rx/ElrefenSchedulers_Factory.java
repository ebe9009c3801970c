/*
 * Dagger Factory for ElrefenSchedulers: each get pulls an ExecutorProvider from the stored
 * provider and passes it to newInstance, returning a new object each time.
 */
package com.elrefen.commons.rx;

import dagger.internal.Factory;

import com.elrefen.deferred.ExecutorProvider;

import javax.inject.Provider;

public final class ElrefenSchedulers_Factory implements Factory<ElrefenSchedulers> {
  /**
   * This field is a Provider that yields ExecutorProvider instances, not an ExecutorProvider
   * itself.
   */
  public final Provider<ExecutorProvider> executorProvider;

  public ElrefenSchedulers_Factory(Provider<ExecutorProvider> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override
  public ElrefenSchedulers get() {
    return newInstance(executorProvider.get());
  }

  /**
   * Builds a new ElrefenSchedulers each call; configure() is not invoked here.
   */
  public static ElrefenSchedulers newInstance(ExecutorProvider executorProvider) {
    return new ElrefenSchedulers(executorProvider);
  }
}
