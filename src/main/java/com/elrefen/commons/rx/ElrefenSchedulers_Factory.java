package com.elrefen.commons.rx;

import shared.Factory;

import com.elrefen.deferred.ExecutorProvider;

public final class ElrefenSchedulers_Factory implements Factory<ElrefenSchedulers> {
  /**
   * Builds a new ElrefenSchedulers each call; configure() is not invoked here.
   */
  public static ElrefenSchedulers newInstance(ExecutorProvider executorProvider) {
    return new ElrefenSchedulers(executorProvider);
  }
}
